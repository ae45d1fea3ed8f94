/*
 * Declares one callback carrying an int code, and a Stub that turns the matching binder
 * transaction into a call to QSSetupIsReady; dratedor_ISetup.registerSetupReadyCallback sends the
 * Stub's binder to the service.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface dratedor_ISetupReadyCallback extends IInterface {
    String DESCRIPTOR = "com.uei.control.ISetupReadyCallback";
    int TRANSACTION_QSSetupIsReady = IBinder.FIRST_CALL_TRANSACTION;

    void QSSetupIsReady(int code) throws RemoteException;

    /** The app's side: takes the service's calls. */
    abstract class Stub extends Binder implements dratedor_ISetupReadyCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's default handling, which answers its built-in
            // transactions and returns false for the rest.
            if (code != TRANSACTION_QSSetupIsReady) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            QSSetupIsReady(data.readInt());
            // One-way calls pass a null reply.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
