/*
 * Carries a device id, a function name and a duration across a binder; writeToParcel writes them
 * in that order, CREATOR reads them back in the same order, and dratedor_IControl.sendIR writes
 * one after a presence flag.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import android.os.Parcel;
import android.os.Parcelable;

public class dratedor_IRAction implements Parcelable {
    public int DeviceId;
    public String Function;
    public int Duration;

    public dratedor_IRAction(int deviceId, String function, int duration) {
        this.DeviceId = deviceId;
        this.Function = function;
        this.Duration = duration;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(DeviceId);
        out.writeString(Function);
        out.writeInt(Duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<dratedor_IRAction> CREATOR = new Creator<dratedor_IRAction>() {
        @Override
        public dratedor_IRAction createFromParcel(Parcel in) {
            // Arguments evaluate left to right, which keeps the reads in write order.
            return new dratedor_IRAction(in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public dratedor_IRAction[] newArray(int size) {
            return new dratedor_IRAction[size];
        }
    };
}
