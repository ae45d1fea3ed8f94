/*
 * Carries one device's description across a binder as a Parcelable: writeToParcel writes the eight
 * fields in declaration order, and the private Parcel constructor reads them back in that same
 * order, with KeyFunctions delegated to dratedor_IRFunction's own parceling;
 * dratedor_IControl.getDevices rebuilds an array of these through CREATOR.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class dratedor_Device implements Parcelable {
    public String Name;
    public String Brand;
    public String Model;
    public String DeviceTypeName;
    public int Id;
    public List<String> Functions;
    public String Tag;
    public List<dratedor_IRFunction> KeyFunctions;

    /**
     * Leaves every reference field null and Id at 0.
     */
    public dratedor_Device() {
    }

    public dratedor_Device(String name, String brand, String model, String deviceTypeName, int id,
            List<String> functions, String tag, List<dratedor_IRFunction> keyFunctions) {
        this.Name = name;
        this.Brand = brand;
        this.Model = model;
        this.DeviceTypeName = deviceTypeName;
        this.Id = id;
        this.Functions = functions;
        this.Tag = tag;
        this.KeyFunctions = keyFunctions;
    }

    private dratedor_Device(Parcel in) {
        // Java evaluates the arguments left to right, so the reads run in the order writeToParcel
        // wrote them; adding or moving a field means changing both places together.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
                in.createStringArrayList(), in.readString(), in.createTypedArrayList(dratedor_IRFunction.CREATOR));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(Name);
        out.writeString(Brand);
        out.writeString(Model);
        out.writeString(DeviceTypeName);
        out.writeInt(Id);
        // A null list is written as length -1 and comes back as null.
        out.writeStringList(Functions);
        out.writeString(Tag);
        out.writeTypedList(KeyFunctions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<dratedor_Device> CREATOR = new Creator<dratedor_Device>() {
        @Override
        public dratedor_Device createFromParcel(Parcel in) {
            return new dratedor_Device(in);
        }

        @Override
        public dratedor_Device[] newArray(int size) {
            return new dratedor_Device[size];
        }
    };
}
