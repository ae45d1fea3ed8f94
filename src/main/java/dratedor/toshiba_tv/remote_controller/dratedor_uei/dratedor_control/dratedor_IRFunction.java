/*
 * Carries one function's name, id, learned flag and learned code across a binder, written and read
 * in that fixed order; dratedor_Device parcels a list of these for its KeyFunctions.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import android.os.Parcel;
import android.os.Parcelable;

public class dratedor_IRFunction implements Parcelable {
    public String Name;
    public int Id;
    public boolean IsLearned;
    public String LearnedCode;

    public dratedor_IRFunction() {
    }

    public dratedor_IRFunction(String name, int id, boolean isLearned, String learnedCode) {
        this.Name = name;
        this.Id = id;
        this.IsLearned = isLearned;
        this.LearnedCode = learnedCode;
    }

    private dratedor_IRFunction(Parcel in) {
        // Any nonzero int reads back as true, matching the 1 or 0 that writeToParcel stores for
        // IsLearned; the four reads run left to right in write order.
        this(in.readString(), in.readInt(), in.readInt() != 0, in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(Name);
        out.writeInt(Id);
        out.writeInt(IsLearned ? 1 : 0);
        out.writeString(LearnedCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<dratedor_IRFunction> CREATOR = new Creator<dratedor_IRFunction>() {
        @Override
        public dratedor_IRFunction createFromParcel(Parcel in) {
            return new dratedor_IRFunction(in);
        }

        @Override
        public dratedor_IRFunction[] newArray(int size) {
            return new dratedor_IRFunction[size];
        }
    };
}
