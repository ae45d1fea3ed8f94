// Stand-in for LG's QuickSet SDK service (package com.uei.lg.quicksetsdk, service com.uei.control.Service):
// its control and setup binders answer dratedor_IControl's and dratedor_ISetup's transactions. It keeps what it
// is sent, sends QSSetupIsReady to a registered ready callback, and refuses every activation token, as the
// licence check of QuickSet's further functions does.
package dratedor.toshiba_tv.remote_controller.dratedor_stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_Device;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IControl;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IRAction;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_ISetup;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_ISetupReadyCallback;

import java.util.ArrayList;
import java.util.List;

public class dratedor_QuickSetService {
    private static final int SUCCESS = 0;
    private static final int ERROR = 1;
    private static final int NOT_ACTIVATED = -1;
    private static final int INVALID_SESSION = 6;

    /** The devices set up in the service. */
    public final List<dratedor_Device> devices = new ArrayList<>();
    public final List<Integer> frequencies = new ArrayList<>();
    public final List<int[]> patterns = new ArrayList<>();
    public final List<dratedor_IRAction> actions = new ArrayList<>();
    public int stops;
    public IBinder controlCallback;
    public IBinder learnIRStatusCallback;
    private IBinder readyCallback;
    private long session;
    private int lastResult = SUCCESS;

    public final Binder control = new Answering(dratedor_IControl.DESCRIPTOR) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
            switch (code) {
                case dratedor_IControl.TRANSACTION_registerCallback:
                    controlCallback = data.readStrongBinder();
                    return true;
                case dratedor_IControl.TRANSACTION_getDevices:
                    reply.writeTypedArray(devices.toArray(new dratedor_Device[0]), 0);
                    lastResult = SUCCESS;
                    return true;
                case dratedor_IControl.TRANSACTION_sendIRPattern:
                    frequencies.add(data.readInt());
                    patterns.add(data.createIntArray());
                    return result(reply, SUCCESS);
                case dratedor_IControl.TRANSACTION_sendIR:
                    dratedor_IRAction action = data.readInt() != 0 ? dratedor_IRAction.CREATOR.createFromParcel(data) : null;
                    if (action == null || !holds(action)) {
                        return result(reply, ERROR);
                    }
                    actions.add(action);
                    return result(reply, SUCCESS);
                case dratedor_IControl.TRANSACTION_stopIR:
                    stops++;
                    return result(reply, SUCCESS);
                case dratedor_IControl.TRANSACTION_getLastResultcode:
                    reply.writeInt(lastResult);
                    return true;
                default:
                    return false;
            }
        }
    };

    public final Binder setup = new Answering(dratedor_ISetup.DESCRIPTOR) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
            switch (code) {
                case dratedor_ISetup.TRANSACTION_getSession:
                    session++;
                    reply.writeLong(session);
                    return true;
                case dratedor_ISetup.TRANSACTION_validateSession:
                    return result(reply, data.readLong() == session ? NOT_ACTIVATED : INVALID_SESSION);
                case dratedor_ISetup.TRANSACTION_activateQuicksetService:
                    lastResult = NOT_ACTIVATED;
                    reply.writeInt(0);
                    return true;
                case dratedor_ISetup.TRANSACTION_getLastResultcode:
                    reply.writeInt(lastResult);
                    return true;
                case dratedor_ISetup.TRANSACTION_registerSetupReadyCallback:
                    readyCallback = data.readStrongBinder();
                    Parcel ready = Parcel.obtain();
                    ready.writeInterfaceToken(dratedor_ISetupReadyCallback.DESCRIPTOR);
                    ready.writeInt(SUCCESS);
                    readyCallback.transact(dratedor_ISetupReadyCallback.TRANSACTION_QSSetupIsReady, ready, null, FLAG_ONEWAY);
                    ready.recycle();
                    return true;
                case dratedor_ISetup.TRANSACTION_unregisterSetupReadyCallback:
                    if (data.readStrongBinder() == readyCallback) {
                        readyCallback = null;
                    }
                    return true;
                case dratedor_ISetup.TRANSACTION_registerLearnIRStatusCallback:
                    learnIRStatusCallback = data.readStrongBinder();
                    return true;
                default:
                    return false;
            }
        }
    };

    /** One binder of the service: checks the caller's interface token, then answers under the service's lock. */
    private abstract class Answering extends Binder {
        private final String descriptor;

        Answering(String descriptor) {
            this.descriptor = descriptor;
        }

        abstract boolean answer(int code, Parcel data, Parcel reply) throws RemoteException;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            synchronized (dratedor_QuickSetService.this) {
                data.enforceInterface(descriptor);
                reply.writeNoException();
                return answer(code, data, reply);
            }
        }
    }

    private boolean holds(dratedor_IRAction action) {
        for (dratedor_Device device : devices) {
            if (device.Id == action.DeviceId && device.Functions != null && device.Functions.contains(action.Function)) {
                return true;
            }
        }
        return false;
    }

    private boolean result(Parcel reply, int result) {
        lastResult = result;
        reply.writeInt(result);
        return true;
    }
}
