/*
 * Robolectric tests of two further send routes. On an HTC build with SDK 22 and no consumer_ir
 * emitter, frames in carrier cycles are expected at the stubbed CIRControl. With an "irda" system
 * service put on the activity's base context, a "frequency,cycles,..." string is expected instead.
 * Failures are checked through the latest toast.
 */
package dratedor.toshiba_tv.remote_controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import dratedor.toshiba_tv.remote_controller.dratedor_htc.dratedor_circontrol.dratedor_CIRControl;
import dratedor.toshiba_tv.remote_controller.dratedor_htc.dratedor_htcircontrol.dratedor_HtcIrData;
import dratedor.toshiba_tv.remote_controller.dratedor_stubs.dratedor_IrdaService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class dratedor_HtcSamsungIrTest {

	@Before
	public void clearHtcControl() {
		// transmitted is a static list, so frames from earlier tests would otherwise be counted.
		dratedor_CIRControl.transmitted.clear();
	}

	private static dratedor_ACGUI openOnHtc() {
		// SDK_INT and the manufacturer are set before the activity is created, so its lifecycle
		// already sees an HTC phone on SDK 22.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
		ShadowBuild.setManufacturer("HTC");
		return dratedor_ACGUITest.open("toshiba_tv");
	}

	/** No platform IR service; irda, if given, the activity's system service "irda". */
	private static dratedor_ACGUI openWithIrda(Object irda) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), dratedor_ACGUI.class).putExtra("acname", "toshiba_tv");
		// The irda service is set after buildActivity but before setup(), so it is in place when
		// the lifecycle runs.
		ActivityController<dratedor_ACGUI> controller = Robolectric.buildActivity(dratedor_ACGUI.class, intent);
		((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext())).setSystemService("irda", irda);
		return controller.setup().get();
	}

	@Test
	public void htcPowerGoesOutInCarrierCycles() {
		openOnHtc().power.performClick();

		assertEquals(1, dratedor_CIRControl.transmitted.size());
		dratedor_HtcIrData frame = dratedor_CIRControl.transmitted.get(0);
		assertEquals(38028, frame.getFrequency());
		assertEquals(72, frame.getFrame().length);
		// HTC frames are expected in raw carrier cycles: the leader's 0x156 and 0xAB, which
		// dratedor_ACGUITest expects as 8993 and 4496 µs.
		assertEquals(0x156, frame.getFrame()[0]);
		assertEquals(0xAB, frame.getFrame()[1]);
	}

	@Test
	public void htcRefusedFrequencySendsNothingAndSaysSo() {
		// A 20000 Hz carrier is expected to be refused before CIRControl is reached, so
		// transmitted stays empty.
		openOnHtc().sendIRCode("20000,100,100");

		assertTrue(dratedor_CIRControl.transmitted.isEmpty());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error HTC IR transmitting"));
	}

	@Test
	public void samsungIrdaGetsTheCycles() {
		dratedor_IrdaService irda = new dratedor_IrdaService();
		openWithIrda(irda).power.performClick();

		assertEquals(1, irda.sent.size());
		// After the frequency come raw cycle counts: 342, 171, 21, 21 are 0x156, 0xAB, 0x15, 0x15.
		assertTrue(irda.sent.get(0).startsWith("38028,342,171,21,21,"));
	}

	@Test
	public void noIrdaServiceSaysSo() {
		// With null set as "irda", a power click is expected to end in the error toast.
		openWithIrda(null).power.performClick();

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error transmitting IR signal"));
	}
}
