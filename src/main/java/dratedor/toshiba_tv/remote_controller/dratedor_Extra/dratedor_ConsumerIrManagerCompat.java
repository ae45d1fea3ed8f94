/*
 * Wraps a dratedor_CIRControl built from the caller's Context: createInstance is the only way to
 * get one, start forwards to the control's start, and transmit packs a frequency and pattern into
 * one dratedor_HtcIrData for the control to send.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_Extra;

import android.content.Context;

import dratedor.toshiba_tv.remote_controller.dratedor_htc.dratedor_circontrol.dratedor_CIRControl;
import dratedor.toshiba_tv.remote_controller.dratedor_htc.dratedor_htcircontrol.dratedor_HtcIrData;

/**
 * HTC's IR control, for HTC phones before the platform ConsumerIrManager.
 */
public class dratedor_ConsumerIrManagerCompat {
	private final dratedor_CIRControl mControl;

	private dratedor_ConsumerIrManagerCompat(Context context) {
		mControl = new dratedor_CIRControl(context);
	}

	public static dratedor_ConsumerIrManagerCompat createInstance(Context context) {
		return new dratedor_ConsumerIrManagerCompat(context);
	}

	public void start() {
		mControl.start();
	}

	/**
	 * @param pattern bursts in carrier cycles
	 */
	public void transmit(int frequency, int[] pattern) {
		// The data object's first argument is fixed at 1 and the call's flag at false.
		mControl.transmitIRCmd(new dratedor_HtcIrData(1, frequency, pattern), false);
	}
}
