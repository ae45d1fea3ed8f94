// Stand-in for HTC's IR control (a device): it keeps each frame it is given to transmit.
package dratedor.toshiba_tv.remote_controller.dratedor_htc.dratedor_circontrol;

import android.content.Context;

import dratedor.toshiba_tv.remote_controller.dratedor_htc.dratedor_htcircontrol.dratedor_HtcIrData;

import java.util.ArrayList;
import java.util.List;

public class dratedor_CIRControl {
    /** The phone's one IR control: every frame sent through it. */
    public static final List<dratedor_HtcIrData> transmitted = new ArrayList<>();

    public dratedor_CIRControl(Context context) {
    }

    public void start() {
    }

    public void transmitIRCmd(dratedor_HtcIrData data, boolean dropCommand) {
        transmitted.add(data);
    }
}
