/*
 * Converts IR blaster data between two forms: devices, IR functions, IR actions and learned codes,
 * each one at a time or as arrays or lists. Devices, functions and actions are copied into new
 * instances of the same type. Learned codes move between dratedor_LearnedIrData and
 * dratedor_LearnedIRData. Array and list converters pass each element to the matching single-item
 * converter, and device conversion calls the function-list converter for KeyFunctions. Each
 * converter returns null for null input, and the array and list converters also return null for
 * empty input instead of an empty collection.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_Device;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IRAction;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IRFunction;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_LearnedIRData;

import java.util.ArrayList;
import java.util.List;

class dratedor_TypeConverter {
    /**
     * Builds a new device by assigning fields. Functions and Tag keep the same references as the
     * source, but KeyFunctions is rebuilt element by element, so an empty KeyFunctions list
     * becomes null.
     */
    public static dratedor_Device convertDeviceToInternal(dratedor_Device device) {
        if (device == null) {
            return null;
        }
        dratedor_Device dev = new dratedor_Device();
        dev.Name = device.Name;
        dev.Brand = device.Brand;
        dev.Model = device.Model;
        dev.DeviceTypeName = device.DeviceTypeName;
        dev.Id = device.Id;
        dev.Functions = device.Functions;
        dev.Tag = device.Tag;
        dev.KeyFunctions = convertIrFunctionListToInternal(device.KeyFunctions);
        return dev;
    }

    /**
     * Uses the full constructor instead of assigning fields, and passes KeyFunctions through
     * convertIrFunctionListFromInternal, so an empty list arrives as null.
     */
    public static dratedor_Device convertDeviceFromInternal(dratedor_Device device) {
        if (device == null) {
            return null;
        }
        return new dratedor_Device(device.Name, device.Brand, device.Model, device.DeviceTypeName, device.Id, device.Functions, device.Tag, convertIrFunctionListFromInternal(device.KeyFunctions));
    }

    /**
     * A null element stays null at the same index, because convertDeviceToInternal returns null
     * for it. For example, an array of two with a null second entry gives an array of two whose
     * second entry is null.
     */
    public static dratedor_Device[] convertDeviceArrayToInternal(dratedor_Device[] devices) {
        if (devices == null || devices.length <= 0) {
            return null;
        }
        dratedor_Device[] arr = new dratedor_Device[devices.length];
        for (int i = 0; i < devices.length; i++) {
            arr[i] = convertDeviceToInternal(devices[i]);
        }
        return arr;
    }

    /**
     * Keeps the same length and index order as the input; null or empty input gives null.
     */
    public static dratedor_Device[] convertDeviceArrayFromInternal(dratedor_Device[] devices) {
        if (devices == null || devices.length <= 0) {
            return null;
        }
        dratedor_Device[] arr = new dratedor_Device[devices.length];
        for (int i = 0; i < devices.length; i++) {
            arr[i] = convertDeviceFromInternal(devices[i]);
        }
        return arr;
    }

    /**
     * Copies Id, IsLearned, LearnedCode and Name into a new instance. LearnedCode is assigned
     * directly rather than rebuilt.
     */
    public static dratedor_IRFunction convertIrFunctionToInternal(dratedor_IRFunction IrFunction) {
        if (IrFunction == null) {
            return null;
        }
        dratedor_IRFunction f = new dratedor_IRFunction();
        f.Id = IrFunction.Id;
        f.IsLearned = IrFunction.IsLearned;
        f.LearnedCode = IrFunction.LearnedCode;
        f.Name = IrFunction.Name;
        return f;
    }

    public static dratedor_IRFunction convertIrFunctionFromInternal(dratedor_IRFunction IrFunction) {
        if (IrFunction != null) {
            return new dratedor_IRFunction(IrFunction.Name, IrFunction.Id, IrFunction.IsLearned, IrFunction.LearnedCode);
        }
        return null;
    }

    /**
     * Keeps the order and size of the input and leaves null elements as null; an empty list gives
     * null, not an empty list.
     */
    public static List<dratedor_IRFunction> convertIrFunctionListToInternal(List<dratedor_IRFunction> Functions) {
        if (Functions == null || Functions.size() <= 0) {
            return null;
        }
        List<dratedor_IRFunction> dstList = new ArrayList<>(Functions.size());
        for (dratedor_IRFunction IrFunction : Functions) {
            dstList.add(convertIrFunctionToInternal(IrFunction));
        }
        return dstList;
    }

    /**
     * Same rules as the to-internal list converter, but each element goes through the
     * constructor-based convertIrFunctionFromInternal.
     */
    public static List<dratedor_IRFunction> convertIrFunctionListFromInternal(List<dratedor_IRFunction> Functions) {
        if (Functions == null || Functions.size() <= 0) {
            return null;
        }
        List<dratedor_IRFunction> dstList = new ArrayList<>(Functions.size());
        for (dratedor_IRFunction IrFunction : Functions) {
            dstList.add(convertIrFunctionFromInternal(IrFunction));
        }
        return dstList;
    }

    /**
     * Both action directions build a new action from DeviceId, Function and Duration in the same
     * way, and pass Function on without converting it.
     */
    public static dratedor_IRAction convertIrActionToInternal(dratedor_IRAction action) {
        if (action != null) {
            return new dratedor_IRAction(action.DeviceId, action.Function, action.Duration);
        }
        return null;
    }

    public static dratedor_IRAction convertIrActionFromInternal(dratedor_IRAction action) {
        if (action != null) {
            return new dratedor_IRAction(action.DeviceId, action.Function, action.Duration);
        }
        return null;
    }

    /**
     * Each element goes through convertIrActionToInternal, so order is kept and null elements stay
     * null in place.
     */
    public static List<dratedor_IRAction> convertIrActionListToInternal(List<dratedor_IRAction> Actions) {
        if (Actions == null || Actions.size() <= 0) {
            return null;
        }
        List<dratedor_IRAction> dstList = new ArrayList<>(Actions.size());
        for (dratedor_IRAction IrAction : Actions) {
            dstList.add(convertIrActionToInternal(IrAction));
        }
        return dstList;
    }

    public static List<dratedor_IRAction> convertIrActionListFromInternal(List<dratedor_IRAction> Actions) {
        if (Actions == null || Actions.size() <= 0) {
            return null;
        }
        List<dratedor_IRAction> dstList = new ArrayList<>(Actions.size());
        for (dratedor_IRAction IrAction : Actions) {
            dstList.add(convertIrActionFromInternal(IrAction));
        }
        return dstList;
    }

    /**
     * The Data array is handed to the new object as it is, without being copied here.
     */
    public static dratedor_LearnedIRData convertLearnedIrDataToInternal(dratedor_LearnedIrData data) {
        if (data != null) {
            return new dratedor_LearnedIRData(data.Id, data.Data);
        }
        return null;
    }

    /**
     * A null Data here becomes an empty array, because the dratedor_LearnedIrData constructor
     * replaces null with new byte[0].
     */
    public static dratedor_LearnedIrData convertLearnedIrDataFromInternal(dratedor_LearnedIRData data) {
        if (data != null) {
            return new dratedor_LearnedIrData(data.Id, data.Data);
        }
        return null;
    }

    /**
     * Returns null for a null or empty array. Otherwise it returns an array of the same length,
     * with each element converted at the same index.
     */
    public static dratedor_LearnedIRData[] convertLearnedIrDataArrayToInternal(dratedor_LearnedIrData[] data) {
        if (data == null || data.length <= 0) {
            return null;
        }
        dratedor_LearnedIRData[] arr = new dratedor_LearnedIRData[data.length];
        for (int i = 0; i < data.length; i++) {
            arr[i] = convertLearnedIrDataToInternal(data[i]);
        }
        return arr;
    }

    public static dratedor_LearnedIrData[] convertLearnedIrDataArrayFromInternal(dratedor_LearnedIRData[] data) {
        if (data == null || data.length <= 0) {
            return null;
        }
        dratedor_LearnedIrData[] arr = new dratedor_LearnedIrData[data.length];
        for (int i = 0; i < data.length; i++) {
            arr[i] = convertLearnedIrDataFromInternal(data[i]);
        }
        return arr;
    }
}
