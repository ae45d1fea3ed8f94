/*
 * Declares two callbacks, each carrying an int result, and a Stub that receives them as binder
 * transactions: onTransact checks the interface token, reads the int, calls the matching method
 * and marks the reply as exception-free.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface dratedor_ILearnIRStatusCallback extends IInterface {
    String DESCRIPTOR = "com.uei.control.ILearnIRStatusCallback";
    int TRANSACTION_learnIRCompleted = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_learnIRReady = IBinder.FIRST_CALL_TRANSACTION + 1;

    void learnIRCompleted(int result) throws RemoteException;

    void learnIRReady(int result) throws RemoteException;

    /** The app's side: takes the service's calls. */
    abstract class Stub extends Binder implements dratedor_ILearnIRStatusCallback {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_learnIRCompleted) {
                // enforceInterface throws when the token at the head of data is not this
                // DESCRIPTOR, so the method never runs on a mismatch.
                data.enforceInterface(DESCRIPTOR);
                learnIRCompleted(data.readInt());
            } else if (code == TRANSACTION_learnIRReady) {
                data.enforceInterface(DESCRIPTOR);
                learnIRReady(data.readInt());
            } else {
                return super.onTransact(code, data, reply, flags);
            }
            // Reply is null for one-way calls, which expect no answer.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
