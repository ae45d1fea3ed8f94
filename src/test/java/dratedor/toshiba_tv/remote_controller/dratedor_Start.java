package dratedor.toshiba_tv.remote_controller;

import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.view.View;

import dratedor.toshiba_tv.remote_controller.dratedor_stubs.dratedor_ConsumerIrService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The start (README), not part of the test run: the IR stand-in as the phone's emitter, the remote
 * -Dacname opened as a launcher would, and each view whose id -Dkeys names clicked, with what it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class dratedor_Start {

	/**
	 * This is run by name with -Dacname and -Dkeys. The defaults are toshiba_tv and power.
	 */
	@Test
	public void start() {
		dratedor_ConsumerIrService ir = new dratedor_ConsumerIrService();
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), dratedor_ACGUI.class)
				.putExtra("acname", System.getProperty("acname", "toshiba_tv"));
		dratedor_ACGUI activity = Robolectric.buildActivity(dratedor_ACGUI.class, intent).setup().get();
		System.out.println("Opened remote " + activity.getTitle());

		for (String key : System.getProperty("keys", "power").split(",")) {
			// getIdentifier gives 0 for an unknown name, so such a key is reported without calling
			// findViewById.
			int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
			View view = id == 0 ? null : activity.findViewById(id);
			if (view == null) {
				System.out.println(key + ": no such key");
				continue;
			}
			// Counting before the click isolates what this click sent. A click that sends nothing
			// leaves the count unchanged.
			int sent = ir.patterns.size();
			view.performClick();
			System.out.println(key + ": " + (ir.patterns.size() == sent ? "nothing sent"
					: ir.frequencies.get(sent) + " Hz " + Arrays.toString(ir.patterns.get(sent))));
		}
	}
}
