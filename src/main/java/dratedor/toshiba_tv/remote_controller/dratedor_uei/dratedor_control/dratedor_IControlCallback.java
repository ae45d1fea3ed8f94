/*
 * One callback, devicesChanged; dratedor_IControl.registerCallback sends its binder to the
 * service.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import android.os.IInterface;
import android.os.RemoteException;

public interface dratedor_IControlCallback extends IInterface {
    void devicesChanged() throws RemoteException;
}
