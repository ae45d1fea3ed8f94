/*
 * Calls a remote service's setup interface the same way dratedor_IControl does, reusing its
 * request, call, readInt and binderOf helpers with its own descriptor and transaction numbers.
 * getSession returns a long that validateSession sends back and answers with an int code;
 * activateQuicksetService sends a string and turns the int reply into a boolean; the three
 * callback methods share sendCallback. Every Parcel is recycled before each method returns or
 * throws.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

import static dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IControl.binderOf;
import static dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IControl.call;
import static dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IControl.readInt;
import static dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IControl.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the QuickSet service's setup binder.
 */
public class dratedor_ISetup {
    public static final String DESCRIPTOR = "com.uei.control.ISetup";
    /**
     * Numbering restarts at FIRST_CALL_TRANSACTION here because this interface has its own
     * descriptor and binder, apart from dratedor_IControl's.
     */
    public static final int TRANSACTION_getSession = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_validateSession = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_activateQuicksetService = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_getLastResultcode = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_registerSetupReadyCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_unregisterSetupReadyCallback = IBinder.FIRST_CALL_TRANSACTION + 5;
    public static final int TRANSACTION_registerLearnIRStatusCallback = IBinder.FIRST_CALL_TRANSACTION + 6;

    private final IBinder mRemote;

    public dratedor_ISetup(IBinder remote) {
        this.mRemote = remote;
    }

    public long getSession() throws RemoteException {
        Parcel reply = call(mRemote, TRANSACTION_getSession, request(DESCRIPTOR));
        try {
            // The session is read as a 64-bit long, and the reply is recycled even if the read
            // throws.
            return reply.readLong();
        } finally {
            reply.recycle();
        }
    }

    public int validateSession(long session) throws RemoteException {
        Parcel data = request(DESCRIPTOR);
        data.writeLong(session);
        return readInt(call(mRemote, TRANSACTION_validateSession, data));
    }

    public boolean activateQuicksetService(String token) throws RemoteException {
        Parcel data = request(DESCRIPTOR);
        data.writeString(token);
        // Any nonzero reply counts as true, so 1 and 2 both give true and only 0 gives false.
        return readInt(call(mRemote, TRANSACTION_activateQuicksetService, data)) != 0;
    }

    public int getLastResultcode() throws RemoteException {
        return readInt(call(mRemote, TRANSACTION_getLastResultcode, request(DESCRIPTOR)));
    }

    public void registerSetupReadyCallback(dratedor_ISetupReadyCallback callback) throws RemoteException {
        sendCallback(TRANSACTION_registerSetupReadyCallback, callback);
    }

    public void unregisterSetupReadyCallback(dratedor_ISetupReadyCallback callback) throws RemoteException {
        // Passing the same callback object that was registered sends the same binder, since the
        // Stub's asBinder returns itself.
        sendCallback(TRANSACTION_unregisterSetupReadyCallback, callback);
    }

    public void registerLearnIRStatusCallback(dratedor_ILearnIRStatusCallback callback) throws RemoteException {
        sendCallback(TRANSACTION_registerLearnIRStatusCallback, callback);
    }

    /**
     * A null callback is sent as a null binder; the reply carries nothing after its header, so it
     * is recycled right away.
     */
    private void sendCallback(int code, IInterface callback) throws RemoteException {
        Parcel data = request(DESCRIPTOR);
        data.writeStrongBinder(binderOf(callback));
        call(mRemote, code, data).recycle();
    }
}
