/*
 * Calls a remote service's control interface over a raw IBinder, one transaction per method:
 * request starts a Parcel with the interface token, call transacts it and hands back the reply
 * past its exception header, and readInt or the method itself reads the result and recycles the
 * reply. The static helpers are package-visible and dratedor_ISetup reuses them, so changing their
 * recycling rules affects both clients.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the QuickSet service's control binder.
 */
public class dratedor_IControl {
    public static final String DESCRIPTOR = "com.uei.control.IControl";
    /**
     * Codes run consecutively from FIRST_CALL_TRANSACTION in this order; the receiving side
     * dispatches on the number, so reordering them would send a different call.
     */
    public static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_getDevices = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_sendIRPattern = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_sendIR = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_stopIR = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_getLastResultcode = IBinder.FIRST_CALL_TRANSACTION + 5;

    private final IBinder mRemote;

    public dratedor_IControl(IBinder remote) {
        this.mRemote = remote;
    }

    public void registerCallback(dratedor_IControlCallback callback) throws RemoteException {
        Parcel data = request(DESCRIPTOR);
        data.writeStrongBinder(binderOf(callback));
        // The reply holds nothing after its header, so it is recycled at once.
        call(mRemote, TRANSACTION_registerCallback, data).recycle();
    }

    public dratedor_Device[] getDevices() throws RemoteException {
        Parcel reply = call(mRemote, TRANSACTION_getDevices, request(DESCRIPTOR));
        try {
            return reply.createTypedArray(dratedor_Device.CREATOR);
        } finally {
            reply.recycle();
        }
    }

    public int sendIRPattern(int frequency, int[] pattern) throws RemoteException {
        Parcel data = request(DESCRIPTOR);
        data.writeInt(frequency);
        data.writeIntArray(pattern);
        return readInt(call(mRemote, TRANSACTION_sendIRPattern, data));
    }

    public int sendIR(dratedor_IRAction action) throws RemoteException {
        Parcel data = request(DESCRIPTOR);
        // A 1 or 0 flag goes first so the receiving side knows whether an action follows.
        if (action != null) {
            data.writeInt(1);
            action.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        return readInt(call(mRemote, TRANSACTION_sendIR, data));
    }

    public int stopIR() throws RemoteException {
        return readInt(call(mRemote, TRANSACTION_stopIR, request(DESCRIPTOR)));
    }

    public int getLastResultcode() throws RemoteException {
        return readInt(call(mRemote, TRANSACTION_getLastResultcode, request(DESCRIPTOR)));
    }

    static Parcel request(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    static IBinder binderOf(IInterface callback) {
        return callback != null ? callback.asBinder() : null;
    }

    /**
     * Transacts data, which it recycles, and returns the reply past its exception header.
     * Failures, the service's own included, come back as RemoteException.
     */
    static Parcel call(IBinder remote, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        boolean answered = false;
        try {
            // A false result means the call was not handled, and it is reported as a
            // RemoteException naming the code.
            if (!remote.transact(code, data, reply, 0)) {
                throw new RemoteException("Transaction " + code + " not answered");
            }
            reply.readException();
            answered = true;
            return reply;
        } catch (RuntimeException e) {
            throw new RemoteException(e.toString());
        } finally {
            data.recycle();
            // On success the caller owns the reply and must recycle it; data is recycled on every
            // path, so it cannot be reused after the call.
            if (!answered) {
                reply.recycle();
            }
        }
    }

    static int readInt(Parcel reply) {
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }
}
