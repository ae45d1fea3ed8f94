/*
 * Robolectric tests of dratedor_ACGUI on the platform IR route. A recording ConsumerIrService is
 * registered as the "consumer_ir" binder, the activity is opened with an "acname" extra, views are
 * clicked or SendIRFunction is called, and the recorded frequency and pattern are checked. The
 * emitter is registered per test and removed in @After, so a plain open() sees no IR service
 * unless the same test registered one earlier.
 */
package dratedor.toshiba_tv.remote_controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.IConsumerIrService;
import android.view.View;

import dratedor.toshiba_tv.remote_controller.dratedor_stubs.dratedor_ConsumerIrService;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class dratedor_ACGUITest {
	/**
	 * Holds each frequency and pattern sent; JUnit makes a new instance of the class per test, so
	 * each test starts with empty lists.
	 */
	private final dratedor_ConsumerIrService ir = new dratedor_ConsumerIrService();

	/**
	 * Runs the activity through setup() without registering an emitter; dratedor_HtcSamsungIrTest
	 * reuses it.
	 */
	static dratedor_ACGUI open(String acname) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), dratedor_ACGUI.class).putExtra("acname", acname);
		return Robolectric.buildActivity(dratedor_ACGUI.class, intent).setup().get();
	}

	private dratedor_ACGUI openWithEmitter(String acname) {
		// Registered before open() so the service is already in place while setup() runs the
		// activity's lifecycle.
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
		return open(acname);
	}

	@After
	public void removeEmitter() {
		// Registered binders sit in ShadowServiceManager's static binderServices map; removing the
		// entry here leaves later tests without the emitter.
		Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
		services.remove(Context.CONSUMER_IR_SERVICE);
	}

	@Test
	public void powerGoesOutThroughConsumerIrInMicroseconds() {
		dratedor_ACGUI activity = openWithEmitter("toshiba_tv");
		// Power button width is expected to be screenWidth * 100 / 1080 by integer division: 1080
		// px gives 100, and 720 px gives 66.
		assertEquals(activity.screenWidth * 100 / 1080, activity.power.getLayoutParams().width);

		activity.power.performClick();

		assertEquals(1, ir.patterns.size());
		// Pronto 0x6D: 1e6 / (109 * 0.241246) = 38028.9 Hz, which getFrequency() truncates
		assertEquals(38028, (int) ir.frequencies.get(0));
		int[] pattern = ir.patterns.get(0);
		assertEquals(72, pattern.length);
		// NEC leader 0x156 / 0xAB cycles, first bit 0x15 / 0x15
		int[] cycles = {0x156, 0xAB, 0x15, 0x15};
		int[] leader = new int[4];
		for (int i = 0; i < 4; i++) {
			// Cycles become microseconds as 1e6 * cycles / frequency, truncated: 342 gives 8993,
			// 171 gives 4496, and 21 gives 552.
			leader[i] = (int) (1000000.0f * cycles[i] / 38028f);
		}
		assertArrayEquals(leader, new int[] {pattern[0], pattern[1], pattern[2], pattern[3]});
	}

	@Test
	public void backwardSendsRewind() {
		dratedor_ACGUI activity = openWithEmitter("toshiba_tv");
		// The backward button and SendIRFunction("rewind") are expected to send identical
		// patterns.
		activity.backward.performClick();
		activity.SendIRFunction("rewind");

		assertEquals(2, ir.patterns.size());
		assertArrayEquals(ir.patterns.get(1), ir.patterns.get(0));
	}

	@Test
	public void missingRemoteOrKeySendsNothingAndScreenStaysUp() {
		dratedor_ACGUI noRemote = openWithEmitter("no_such_tv");
		noRemote.power.performClick();
		// The emitter registered above stays until @After, so an empty list here is down to the
		// unknown key alone.
		dratedor_ACGUI toshiba = open("toshiba_tv");
		toshiba.SendIRFunction("no_such_key");

		assertTrue(ir.patterns.isEmpty());
		assertFalse(noRemote.isFinishing());
		assertFalse(toshiba.isFinishing());
	}

	@Test
	public void noIrServiceGivesItsToast() {
		// open() registers no emitter, so the toast checked below is expected.
		open("toshiba_tv");

		assertTrue(ShadowToast.getTextOfLatestToast().contains("has not IR emitter"));
	}

	@Test
	public void backArrowAndGoBackFinishTheScreen() {
		dratedor_ACGUI arrow = open("toshiba_tv");
		arrow.btn_back.performClick();
		// This screen is closed through the back arrow's parent view rather than the arrow itself.
		dratedor_ACGUI goBack = open("toshiba_tv");
		((View) goBack.btn_back.getParent()).performClick();

		assertTrue(arrow.isFinishing());
		assertTrue(goBack.isFinishing());
	}

	@Test
	public void port1LocksPortrait() {
		// commit() writes synchronously, so the preference is stored before open() runs the
		// lifecycle.
		RuntimeEnvironment.getApplication().getSharedPreferences("spwremote", 0).edit().putBoolean("port1", true).commit();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open("toshiba_tv").getRequestedOrientation());
	}
}
