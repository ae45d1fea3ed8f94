/*
 * Wraps two bound remote services behind one object that reports readiness through a
 * dratedor_IRBlasterCallback: a control service that sends and stops IR signals, and a setup
 * service that hands out sessions and activates the extra functions. getIRBlaster first uses
 * isSdkSupported to find which SDK package is installed and records it in a static field. The
 * constructors then call prepareInternals, which binds both services, starts a background polling
 * thread and registers a receiver for device-added broadcasts. The two ServiceConnection objects
 * fill mIControl and mISetup and set the connected flags, and the setup side obtains a session,
 * activates the services and registers a ready callback that sets mQSServicesReady. IRBlasterReady
 * is dispatched once those flags hold, from the poll thread, the ready callback or initServices,
 * and setup calls first pass through hasValidSession, which renews, activates or retries the
 * session.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;

import dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_qremote.dratedor_settings.dratedor_provider.dratedor_QRemoteSettingsContract;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_Device;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IControl;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IControlCallback;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_ILearnIRStatusCallback;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IRAction;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_ISetup;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_ISetupReadyCallback;

import java.io.InputStream;
import java.util.ArrayList;

public class dratedor_IRBlaster {
  private static final String TAG = "dratedor_IRBlaster";
  private static final String UEICONTROLPACKAGE =
      "com.uei.lg.quicksetsdk";
  private static final String UEICONTROLPACKAGE_MAXQ =
      "com.uei.lg.quicksetsdk.maxq616";
  private static final String UEICONTROLPACKAGE_LITE =
      "com.uei.lg.quicksetsdk.lite";

  private static final String UEICONTROLSERVICENAME =
      "com.uei.control.Service";
  private static final String sQremotePckgName =
      "com.lge.qremote";
  /**
   * Filled only by isSdkSupported, which probes the full, MAXQ and lite packages in that order and
   * lets each one found overwrite it, so lite wins over MAXQ, which wins over full. It stays null
   * until then, and bindServices and isInitialized read it through getUeiControlPackage.
   */
  private static String UEICONTROLPACKAGE_CURRENT;

  protected dratedor_MoreFuncsInitializer mMoreFuncsInitializer;
  private dratedor_Device[] mDevices;
  protected Context mContext;
  /**
   * The four flags mISetupConnected, mIControlConnected, mQSServicesReady and mIControlInit are
   * set from service callbacks and the poll thread, and readiness is judged from their
   * combination.
   */
  public boolean mISetupConnected;
  protected dratedor_IControl mIControl;
  protected boolean mIControlConnected;
  public boolean mIControlInit;
  /**
   * Starts at Activity.RESULT_FIRST_USER, which the methods below also return when a call cannot
   * run or fails remotely, so that value marks "no result".
   */
  protected int mLastResult;
  public boolean mQSServicesReady;
  /**
   * Returned by validateSession when the services are not yet activated; hasValidSession reacts by
   * calling activateQuicksetService.
   */
  private static final int QUICKSETSERVICESNOTACTIVATED = -1;

  /**
   * Holds the last RemoteException caught in getLastResultCodeControl.
   */
  RemoteException e;
  protected static boolean sLog;
  protected dratedor_ISetup mISetup;
  private final int DEFAULT_IR_DURATION = 300;
  dratedor_IRBlasterCallback mIRBlasterCallback;
  /**
   * Obtained when the setup service connects and replaced in hasValidSession when the service
   * reports INVALID_SESSION; 0 means no session was handed out.
   */
  protected long mSessionId;
  private static final int MAXRETRIES = 3;
  /**
   * Counts consecutive BUSY answers inside hasValidSession and is reset to 0 when MAXRETRIES is
   * reached.
   */
  private int mRetries;
  private boolean mHasValidSession;
  private final int MAX_DEVICES_TO_STORE = 24;

  protected static final String RES_DEV_ID = "openSdkDeviceId";
  protected static final String INTENT_ACTION_DEVICE_ADDED = "com.lge.qremote.action.DeviceAdded";
  // Invalid session
  private static final int INVALID_SESSION = 6;

  @Deprecated
  public static final String IRBLASTER = "android.hardware.irblaster";

  @Deprecated
  public static final String IRBLASTER_PERM = "android.hardware.IRBLASTERpermission";

  /**
   * Build IRBlaster
   * 
   * @param context context used to bind the services
   * @param callback Implemented callback
   * @return the blaster, or null when the SDK is not supported
   */
  public static dratedor_IRBlaster getIRBlaster(Context context,
      dratedor_IRBlasterCallback callback) {
    // isSdkSupported may start a service or show a dialog as a side effect, and the caller gets
    // null in that case.
    if (isSdkSupported(context)) {
      return new dratedor_IRBlaster(context, callback);
    } else {
      return null;
    }
  }

  /**
   * Constructor for IRBlaster.
   * 
   * @param context context used to bind the services
   * @param callback Implemented callback
   * @param fis stream the additional functionalities are initialized from
   */
  protected dratedor_IRBlaster(Context context, dratedor_IRBlasterCallback callback,
      InputStream fis) {
    // Every field is reset before mContext is set, because prepareInternals needs mContext and
    // reads these flags from other threads.
    this.mISetupConnected = false;
    this.mIControlConnected = false;
    this.mIControlInit = false;
    this.mQSServicesReady = false;
    this.mLastResult = android.app.Activity.RESULT_FIRST_USER;
    this.mMoreFuncsInitializer = null;
    this.mRetries = 0;
    this.mSessionId = 0l;
    this.mHasValidSession = false;
    this.mDevices = null;

    if (this.sLog) {
      Log.d(TAG, "dratedor_IRBlaster(context, callback)");
    }
    this.mContext = context;
    // The initializer built from fis supplies the token that activateQuicksetService, initServices
    // and hasValidSession pass to the setup service.
    this.mMoreFuncsInitializer = new dratedor_MoreFuncsInitializer(fis);
    this.prepareInternals(callback);

    return;
  }

  /**
   * Constructor for IRBlaster
   * 
   * @param context context used to bind the services
   * @param callback Implemented callback
   */
  protected dratedor_IRBlaster(Context context, dratedor_IRBlasterCallback callback) {
    this.mISetupConnected = false;
    this.mIControlConnected = false;
    this.mIControlInit = false;
    this.mQSServicesReady = false;
    this.mLastResult = android.app.Activity.RESULT_FIRST_USER;
    this.mMoreFuncsInitializer = null;
    this.mRetries = 0;
    this.mSessionId = 0l;
    this.mHasValidSession = false;
    this.mDevices = null;

    if (this.sLog) {
      Log.d(TAG, "dratedor_IRBlaster(context, callback)");
    }

    this.mContext = context;
    // Without a stream the initializer is built with its default constructor; hasValidSession
    // treats a null token from it as "not initialized".
    this.mMoreFuncsInitializer = new dratedor_MoreFuncsInitializer();
    this.prepareInternals(callback);

    return;
  }

  /**
   * Constructor for IRBlaster.
   */
  @Deprecated()
  public dratedor_IRBlaster() {
    // Leaves mContext null and binds nothing, so setmContext and then prepareInternals must be
    // called before any service method works.
    this.mISetupConnected = false;
    this.mIControlConnected = false;
    this.mIControlInit = false;
    this.mQSServicesReady = false;
    this.mLastResult = android.app.Activity.RESULT_FIRST_USER;
    this.mMoreFuncsInitializer = null;
    this.mRetries = 0;
    this.mSessionId = 0l;
    this.mHasValidSession = false;
    this.mDevices = null;

    Log.d(TAG, "dratedor_IRBlaster()");

    return;
  }

  /**
   * The callback is stored before binding so the poll thread and the service callbacks, which may
   * fire soon after, already have a target.
   */
  public void prepareInternals(dratedor_IRBlasterCallback callback) {
    registerIRBlasterReadyCallback(callback);

    bindServices(this.mContext);
    isInitialized();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(INTENT_ACTION_DEVICE_ADDED);
    // Registered on mContext; close unregisters it, so each prepareInternals needs a matching
    // close.
    this.mContext.registerReceiver(this.mDeviceAddedReceiver, intentFilter);

  }

  ServiceConnection mControlServiceConnection = new ServiceConnection() {

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Rebinds both services and starts a new poll thread before this connection clears its own
      // reference and flag.
      handleServicesDisconnected();
      if (sLog) {
        Log.d(TAG, "dratedor_IControl disconnected");
      }

      mIControl = null;
      mIControlConnected = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      if (sLog) {
        Log.d(TAG, "dratedor_IControl Connected");
      }
      // Wraps the raw binder and registers mIControlCallback; a failure to register is only
      // logged, and the connection still counts as connected.
      mIControl = new dratedor_IControl(service);
      mIControlConnected = true;
      try {
        mIControl.registerCallback(mIControlCallback);
      } catch (RemoteException e) {
        Log.e(TAG, e.getMessage());
        e.printStackTrace();
      }

    }
  };

  /**
   * Reads the stored device id from the RES_DEV_ID extra, with -1 as the default meaning the extra
   * is missing, and forwards a valid id to mIRBlasterCallback.newDeviceId.
   */
  protected BroadcastReceiver mDeviceAddedReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      if(intent!=null) {
        int storedDeviceId = -1;
        storedDeviceId = intent.getIntExtra(RES_DEV_ID, storedDeviceId); 
        if(storedDeviceId!=-1) {
          Log.i(TAG, "Broadcast received, added device ID broad = " + storedDeviceId);
          if(mIRBlasterCallback!=null) {
            mIRBlasterCallback.newDeviceId(storedDeviceId);
          }
          else
            Log.e(TAG, "dratedor_IRBlasterCallback is not registered.");
        }
        else
          Log.e(TAG, "Broadcast received, wrong device ID.");
      }
    }

  };

  /**
   * Only logs device-list changes; it is registered with the control service when that service
   * connects.
   */
  dratedor_IControlCallback mIControlCallback = new dratedor_IControlCallback() {

    @Override
    public void devicesChanged() throws RemoteException {
      if (sLog) {
        Log.d(TAG, " device LIst changed  IControCallback");
      }
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  };

  /**
   * Registered by registerLearnIrStatusCallback after activation; learnIRCompleted forwards the
   * result to the blaster callback, while learnIRReady is ignored.
   */
  dratedor_ILearnIRStatusCallback mILearnIRStatusCallback = new dratedor_ILearnIRStatusCallback.Stub() {

    @Override
    public void learnIRCompleted(int result) throws RemoteException {
      if (sLog) {
        Log.d(TAG, "learnIRCompleted  ReadyCallback...");
      }
      mIRBlasterCallback.learnIRCompleted(result);
    }

    @Override
    public void learnIRReady(int result) throws RemoteException {
    }
  };

  private ServiceConnection mSetupServiceConnection = new ServiceConnection() {

    @Override
    public void onServiceDisconnected(ComponentName name) {
      if (sLog) {
        Log.d(TAG, "dratedor_ISetup disconnected.");
      }
      // Clearing mQSServicesReady here means a later reconnect must go through QSSetupIsReady or
      // initServices before readiness is reported again.
      mISetupConnected = false;
      mQSServicesReady = false;
      mISetup = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      if (sLog) {
        Log.d(TAG, "Connect setup service...");
      }
      try {
        mISetup = new dratedor_ISetup(service);
        mISetupConnected = true;
        // getSession runs hasValidSession against the current mSessionId first and returns 0 when
        // that check does not pass.
        mSessionId = getSession();
        mLastResult = getLastResultCodeSetup();
        if (sLog) {
          Log.i(TAG, "Setup service session ID obtained [" + mSessionId + "].");
        }

        // register qs callback
        mISetup.registerSetupReadyCallback(mIServicesReadyCallback);
        if (sLog) {
          Log.d(TAG, "HW ready callback registered.");
        }
      } catch (Exception e) {
        if (sLog) {
          Log.d(TAG, e.toString());
        }
      }

      // Runs even when the steps above failed, because initServices checks only that mISetup is
      // non-null.
      initServices();
    }
  };

  /**
   * Starts a thread that polls for about 10 seconds (1000 * 10 ms) in 50 ms steps, roughly 200
   * passes at most. It reports IRBlasterReady once all four flags are true, then stops; any
   * exception also ends the loop. When the SDK package is missing it only logs.
   */
  private void isInitialized() {
    new Thread() {
      public void run() {
        long waitTime = 1000 * 10;
        long startTime = System.currentTimeMillis();

        boolean pkgPresent = true;
        try {
          mContext.getPackageManager().getPackageInfo(getUeiControlPackage(),
              PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
          pkgPresent = false;
        }

        if (pkgPresent) {
          // poll until all services are ready or the wait time has passed
          while (System.currentTimeMillis() - startTime < waitTime) {
            try {
              if (sLog) {
                Log.d(TAG, "Setup service ready [" + mQSServicesReady
                    + "] and connected [" + mISetupConnected + "].");
                Log.d(TAG, "Control service connected [" + mIControlConnected
                    + "] and initialized [" + mIControlInit + "].");
              }
              // stopIR serves as a probe: it returns SUCCESS only when the control service is
              // connected and answers, and that first success marks the control as initialized.
              if ( stopIR() == dratedor_ResultCode.SUCCESS) {
                    mIControlInit = true;
                }               
              if (mISetupConnected && mIControlConnected && mQSServicesReady && mIControlInit) {
                mIRBlasterCallback.IRBlasterReady();
                break;
              } else {
                Thread.sleep(50);
              }
            } catch (Exception e) {
              e.printStackTrace();
              break;
            }
          }
        } else {
          if (sLog) {
            Log.e(TAG, "No IR blaster SDK found.");
          }
        }
      };
    }.start();
  }

  /**
   * Invoked by the setup service after registration in mSetupServiceConnection. It activates the
   * services, records the setup result, sets mQSServicesReady and unregisters itself, so it
   * handles a single notification. Unlike the poll thread, it dispatches readiness without
   * requiring mIControlInit.
   */
  public dratedor_ISetupReadyCallback mIServicesReadyCallback = new dratedor_ISetupReadyCallback.Stub() {
    @Override
    public void QSSetupIsReady(final int code) {
      try {
        if (sLog) {
          Log.d(TAG, "QS SDK Services callback: StatusCode = " + code);
        }

        final boolean result = activateQuicksetService();
        mLastResult = getLastResultCodeSetup();
        if (sLog) {
          Log.d(TAG, "Activate quicksetservices " + result + " : " + mLastResult);
        }

        mQSServicesReady = true;

        // Unregister after related operations done
        if (sLog) {
          Log.d(TAG, "Unregistering dratedor_ISetupReadyCallback...");
        }
        // mISetup is read here on a binder thread; if the setup service has disconnected meanwhile
        // it is null, and the catch below only prints the exception.
        mISetup.unregisterSetupReadyCallback(mIServicesReadyCallback);
        if (sLog) {
          Log.d(TAG, "HW ready callback unregistered.");
        }

        // Notify callback
        if (mISetupConnected && mIControlConnected && mQSServicesReady) {
          mIRBlasterCallback.IRBlasterReady();
          if (sLog) {
            Log.i(TAG, "Blaster ready callback dispatched.");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }/* QSSetupIsReady */
  };

  // get session 
  public long getSession() throws RemoteException {
    long session = 0;
    if (hasValidSession()) {
      session = mISetup.getSession();
    }
    return session;
  }

  // active service
  public boolean activateQuicksetService() {
    boolean res = false;
    try {

      if (hasValidSession()) {
        res = mISetup.activateQuicksetService(mMoreFuncsInitializer.getMoreFuncsToken());
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return res;
  }

  // check valid session
  public boolean hasValidSession() throws RemoteException {
    int currentResult = -1;
    this.mHasValidSession = false;

    if (sLog) {
      Log.d(TAG, "has ValidSession() start");
    }

    // The second null test below can then only fail on the token, which decides whether a setup
    // session is possible at all.
    if (mMoreFuncsInitializer == null) {
      mMoreFuncsInitializer = new dratedor_MoreFuncsInitializer();
    }

    if (mMoreFuncsInitializer == null || mMoreFuncsInitializer.getMoreFuncsToken() == null) {
      // not initialized
      if (sLog) {
        Log.w(TAG,
            "Additional functionalities are not initialized to support setup operations.");
      }
    } else {
      // initialized
      if (mISetup != null) {
        // mSessionId is 0 when no session has been obtained yet, and that value is what gets
        // validated then.
        currentResult = mISetup.validateSession(mSessionId);
        if (currentResult != dratedor_ResultCode.SUCCESS)
        {
          if (sLog) {
            Log.e(TAG, "Invalid session result: " + currentResult);
          }
          // session expired, renew it
          if (currentResult == INVALID_SESSION) {
            if (sLog) {
              Log.i(TAG, "Renew setup session.");
            }
            this.mSessionId = this.mISetup.getSession();
            if (this.mSessionId == 0) {
              this.mHasValidSession = false;
              throw new RemoteException("dratedor_IRBlaster not ready");
            } else {
              this.mHasValidSession = true;
            }

          }
          // services not activated
          else if (currentResult == QUICKSETSERVICESNOTACTIVATED) {
            // activate service
            boolean bActivated = activateQuicksetService();
            if (bActivated) {
              this.mHasValidSession = true;
              if (sLog) {
                Log.d(TAG, "Blaster activated.");
              }

            } else {
              if (sLog) {
                Log.e(TAG, "Failed to activate blaster. ");
              }
              throw new RemoteException("dratedor_IRBlaster not ready");
            }
          }
          // In Busy State
          else if (currentResult == dratedor_ResultCode.BUSY) {
            // Example: four BUSY answers in a row move mRetries 0→1→2→3 with a one-second sleep
            // each time; the fourth call sees 3 ≥ MAXRETRIES, resets it to 0 and throws.
            if (this.mRetries >= MAXRETRIES) {
              this.mRetries = 0;
              throw new RemoteException("dratedor_IRBlaster not ready");
            }
            try {
              Thread.sleep(1000);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            this.mRetries += 1;
            // The recursive call reevaluates from scratch, so mHasValidSession reflects only the
            // final attempt.
            return hasValidSession();
          }// busy state
          else {
            throw new RemoteException("dratedor_IRBlaster not ready");
          }

        } else { // session still valid
          this.mHasValidSession = true;
        }
      } else { // Re-Bind the service
        // Rebinding does not set mISetup synchronously, so this call still returns false.
        this.handleServicesDisconnected();
      }
    }
    return this.mHasValidSession;
  }

  /**
   * Collects device ids from the settings provider, skipping rows whose device_type_name is
   * 'Flexible', then keeps only the control service's devices whose Id is among them. Example:
   * provider ids {3, 7} and control devices {3, 5, 7} give devices 3 and 7. It returns null when
   * the control is not connected, the cursor is null or empty, or the control returns no devices.
   */
  public dratedor_Device[] getDevices() throws RemoteException {

    dratedor_Device[] devs = null;

    if (hasValidControl()) {
      ContentResolver cr = this.mContext.getContentResolver();
      Cursor cur =
          cr.query(dratedor_QRemoteSettingsContract.DevicesColumns.CONTENT_URI_NO_ROOM,
              new String[] {"device_id", "room_key"},
              "device_type_name <> 'Flexible'", null,
              null);
      if (cur != null) {
        try {
          if (cur.getCount() > 0) {
            ArrayList<Integer> roomDevices = new ArrayList<Integer>(cur.getCount());
            while (cur.moveToNext()) {
              int devID =
                  cur.getInt(cur.getColumnIndex("device_id"));

              roomDevices.add(devID);
            }

            if (sLog) {
              Log.d(TAG, "getDevices of control.");
            }

            dratedor_Device[] devs_internal = this.mIControl.getDevices();
            // Read right after getDevices so mLastResult describes that call.
            this.mLastResult = getLastResultCodeControl();

            if (devs_internal != null && devs_internal.length > 0) {
              devs = dratedor_TypeConverter.convertDeviceArrayFromInternal(devs_internal);
              ArrayList<dratedor_Device> moddifiedDevList = new ArrayList<dratedor_Device>();

              for (dratedor_Device dev : devs) {
                if (dev != null) {
                  // Filter out added devices
                  if (roomDevices.contains(dev.Id)) {
                    moddifiedDevList.add(dev);
                  }
                }
              }

              if (sLog) {
                Log.d(TAG, "Obtained devices count [" + moddifiedDevList.size() + "].");
              }

              this.mDevices = new dratedor_Device[moddifiedDevList.size()];
              // mDevices is sized exactly to the list, so toArray fills it and returns that same
              // array; devs and mDevices then refer to one object, possibly of length 0 when
              // nothing matched.
              devs = moddifiedDevList.toArray(this.mDevices);

            }
          } else {
            if (this.sLog) {
              Log.d(TAG, "There are no items in the tblDevices.");
            }
          }
        } finally {
          cur.close();
        }
      } else {
        if (this.sLog) {
          Log.d(TAG, "There are no items in the tblDevices.");
        }
      }
    } else {
      if (sLog) {
        Log.w(TAG, "getDevices failed, invalid control environment settings.");
      }
    }

    return devs;
  }

  /**
   * Unlike sendIR it does not check hasValidControl first. The service's code is converted to the
   * external set, and a RemoteException leaves RESULT_FIRST_USER as the result.
   */
  public int sendIRPattern(int frequency, int[] pattern) {
    try {
      this.mLastResult =
          dratedor_ResultCodeConverter.matchToExternalResultCode(this.mIControl.sendIRPattern(frequency,
              pattern));
      Log.d(TAG, "Send IR Pattern: " + this.mLastResult + " - " +
          dratedor_ResultCode.getString(this.mLastResult));

      return this.mLastResult;
    } catch (RemoteException e) {
      this.mLastResult = android.app.Activity.RESULT_FIRST_USER;
      e.printStackTrace();
    }
    return this.mLastResult;
  }

  /**
   * Returns RESULT_FIRST_USER when the control service is not connected or the remote call fails;
   * otherwise the converted result code.
   */
  public int sendIR(dratedor_IRAction irAction) {
    this.mLastResult = android.app.Activity.RESULT_FIRST_USER;

    try {
      if (hasValidControl()) {
        this.mLastResult = mIControl.sendIR(dratedor_TypeConverter.convertIrActionToInternal(irAction));
        this.mLastResult = dratedor_ResultCodeConverter.matchToExternalResultCode(this.mLastResult);
      }

      if (sLog) {
        Log.d(TAG, "IR sent, result: " + getResultCodeString(this.mLastResult));
      }
    } catch (RemoteException e) {
      e.printStackTrace();

      Log.e(TAG, "Send IR failed: " + e.getMessage());
    }

    return this.mLastResult;
  }

  /**
   * Same result rules as sendIR; isInitialized calls it repeatedly as its readiness probe, and
   * each call overwrites mLastResult.
   */
  public int stopIR() {
    this.mLastResult = android.app.Activity.RESULT_FIRST_USER;
    try {
      if (hasValidControl()) {
        this.mLastResult = this.mIControl.stopIR();
        this.mLastResult = dratedor_ResultCodeConverter.matchToExternalResultCode(this.mLastResult);
      }
      if (sLog) {
        Log.d(TAG, "IR stopped, result: " + getResultCodeString(this.mLastResult));
      }
    } catch (RemoteException e) {
      e.printStackTrace();

      Log.e(TAG, "Stop IR failed: " + e.getMessage());
    }
    return this.mLastResult;
  }

  /**
   * Both the reference and the flag are checked, since bindServices nulls mIControl while the flag
   * may still be true from an earlier connection.
   */
  private boolean hasValidControl() {
    return this.mIControl != null && this.mIControlConnected;
  }

  public String getResultCodeString(int code) {
    return dratedor_ResultCode.getString(code);
  }

  /**
   * Returns RESULT_FIRST_USER when the control is not connected or the call fails; otherwise the
   * code mapped through dratedor_ResultCodeConverter.
   */
  public int getLastResultCodeControl() {
    int resultCode = android.app.Activity.RESULT_FIRST_USER;

    try {
      if (!hasValidControl()) {
        return resultCode;
      }
      resultCode = dratedor_ResultCodeConverter.matchToExternalResultCode(this.mIControl.getLastResultcode());
    } catch (RemoteException e) {
      this.e = e;
      this.e.printStackTrace();
      Log.e(TAG, "getLastResultcode() failed: " + this.e.getMessage());
    }
    return resultCode;
  }

  /**
   * Returns the setup service's code as is, without the converter the control side uses, or
   * RESULT_FIRST_USER when there is no valid session or the call fails.
   */
  public int getLastResultCodeSetup() {
    int result = android.app.Activity.RESULT_FIRST_USER;
    try {
      if (hasValidSession()) {
        result = this.mISetup.getLastResultcode();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Both intents target the same package and service class and differ only in their action.
   * References are nulled first, so hasValidControl and the setup checks fail until the
   * connections fire again.
   */
  public void bindServices(Context context) {
    this.mIControl = null;
    Intent controlIntent = new Intent("com.uei.control.IControl");
    controlIntent.setClassName(getUeiControlPackage(), getUeiControlServiceName());

    context.bindService(controlIntent, this.mControlServiceConnection, Context.BIND_AUTO_CREATE);

    this.mISetup = null;
    Intent setupIntent = new Intent("com.uei.control.ISetup");
    setupIntent.setClassName(getUeiControlPackage(), getUeiControlServiceName());

    context.bindService(setupIntent, this.mSetupServiceConnection, Context.BIND_AUTO_CREATE);

    if (sLog) {
      Log.d(TAG, "dratedor_IRBlaster bindServices() ");
    }
  }

  /**
   * Unbinds the services and unregisters the receiver that prepareInternals set up.
   */
  public void close() {
    this.mContext.unregisterReceiver(this.mDeviceAddedReceiver);
    this.mContext.unbindService(this.mControlServiceConnection);
    this.mContext.unbindService(this.mSetupServiceConnection);
  }

  public void registerLearnIrStatusCallback() throws RemoteException {
    if (hasValidSession()) {
      this.mISetup.registerLearnIRStatusCallback(this.mILearnIRStatusCallback);
    }
  }

  /**
   * Activates with the token directly rather than through hasValidSession. On success it registers
   * the learn-IR callback; on failure it only logs the setup result. Readiness is dispatched when
   * the connected and ready flags hold.
   */
  public void initServices() {
    // Activate Services
    if (this.mISetup != null) {
      try {
        if (this.mISetup.activateQuicksetService(this.mMoreFuncsInitializer.getMoreFuncsToken())) {
          Log.d(TAG, "Activated Quickset.");
          registerLearnIrStatusCallback();
        } else {
          // Only logs the setup service's last result code with this prefix; nothing is returned
          // or stored.
          getLastResultCode("Failed to activated Quickset ");
        }

        // A RemoteException from registerLearnIrStatusCallback skips this line, leaving
        // mLastResult unchanged.
        this.mLastResult = getLastResultCodeSetup();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
      Log.d(TAG, "dratedor_ISetup is initialized.");
      if (mISetupConnected && mIControlConnected && mQSServicesReady) {
        mIRBlasterCallback.IRBlasterReady();
      }
    }
  }

  /**
   * Rebinds both services and starts another poll thread, so readiness can be reported again after
   * the connections return.
   */
  public void handleServicesDisconnected() {
    bindServices(this.mContext);
    isInitialized();
  }

  public void registerIRBlasterReadyCallback(dratedor_IRBlasterCallback ircallback) {
    this.mIRBlasterCallback = ircallback;
  }

  @Deprecated
  public Context getmContext() {
    return this.mContext;
  }

  @Deprecated
  public void setmContext(Context context) {
    this.mContext = context;
  }

  /**
   * Null until isSdkSupported has found one of the three packages.
   */
  protected static String getUeiControlPackage() {
    return UEICONTROLPACKAGE_CURRENT;
  }

  @Deprecated
  public static String getUeicontrolpackage() {
    return UEICONTROLPACKAGE_CURRENT;
  }

  protected static String getUeiControlServiceName() {
    return UEICONTROLSERVICENAME;
  }

  @Deprecated
  public static String getUeicontrolservicename() {
    return UEICONTROLSERVICENAME;
  }

  /**
   * If the companion app in sQremotePckgName is missing or disabled, it starts an update service
   * asking to download or enable it and returns false. Otherwise it probes the three SDK packages,
   * shows a dialog titled with Build.MODEL when none is present, and returns whether any was
   * found.
   */
  public static boolean isSdkSupported(Context context) {

    if (!isInstalledApp(context, sQremotePckgName)) {
      Intent intent = new Intent("com.lge.appbox.commonservice.update");
      intent.putExtra("packagename", sQremotePckgName);
      intent.putExtra("type", "download");
      context.startService(intent);
      return false;
    }
    if (isDisabledApp(context, sQremotePckgName)) {
      Intent intent = new Intent("com.lge.appbox.commonservice.update");
      intent.putExtra("packagename", sQremotePckgName);
      intent.putExtra("type", "enable");
      context.startService(intent);
      return false;
    }

    boolean pkgPresentFull = true;
    try {
      context.getPackageManager().getPackageInfo(UEICONTROLPACKAGE,
          PackageManager.GET_ACTIVITIES);
      UEICONTROLPACKAGE_CURRENT = UEICONTROLPACKAGE;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      pkgPresentFull = false;
      if (sLog) {
        Log.d(TAG, "services UEICONTROLPACKAGE not available");
      }
    }
    
    boolean pkgPresentMaxq = true;
    try {
      context.getPackageManager().getPackageInfo(UEICONTROLPACKAGE_MAXQ,
          PackageManager.GET_ACTIVITIES);
      UEICONTROLPACKAGE_CURRENT = UEICONTROLPACKAGE_MAXQ;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      pkgPresentMaxq = false;
       if (sLog) {
          Log.d(TAG, "services UEICONTROLPACKAGE_MAXQ not available");
        }
    }
    
    boolean pkgPresentLite = true;
    try {
      context.getPackageManager().getPackageInfo(UEICONTROLPACKAGE_LITE,
          PackageManager.GET_ACTIVITIES);
      UEICONTROLPACKAGE_CURRENT = UEICONTROLPACKAGE_LITE;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      pkgPresentLite = false;
       if (sLog) {
          Log.d(TAG, "services UEICONTROLPACKAGE_LITE not available");
        }
    }
    
    // The dialog needs a context that can show windows; its OK button does nothing beyond closing
    // it.
    if (!pkgPresentFull && !pkgPresentMaxq && !pkgPresentLite) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(Build.MODEL);
      builder.setMessage(Html.fromHtml("<b>" + "QuickSetSDK is not installed" + "</b>"))
          .setCancelable(false)
          .setPositiveButton(Html.fromHtml("<b>" + "OK" + "</b>"),
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
              });
      builder.create().show();
    }

    return pkgPresentFull || pkgPresentMaxq || pkgPresentLite;
  }

  private static boolean isInstalledApp(Context context, String pckgName) {
    PackageManager pm = context.getPackageManager();
    try {
      pm.getPackageInfo(pckgName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {

    }
    return false;
  }

  /**
   * Returns false both for an enabled app and for one that is not installed, so isSdkSupported
   * checks installation first.
   */
  private static boolean isDisabledApp(Context context, String pckgName) {
    PackageManager pm = context.getPackageManager();
    try {
      ApplicationInfo appInfo = pm.getApplicationInfo(pckgName, 0);
      if (appInfo.enabled == true) {
        return false;
      } else {
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {

    }
    return false;
  }

  /**
   * Logs the prefix with the setup service's last code and its text; when mISetup is null nothing
   * is logged.
   */
  private void getLastResultCode(String preFix) {
    if (this.mISetup != null) {
      int result = android.app.Activity.RESULT_FIRST_USER;

      try {
        result = this.mISetup.getLastResultcode();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
      Log.d(TAG, preFix + " Last result code = " + result + " - " +
          dratedor_ResultCode.getString(result));
    }
  }

  /**
   * Returns the fixed DEFAULT_IR_DURATION of 300 with no unit conversion.
   */
  public int getDefaultDuration() {
    return DEFAULT_IR_DURATION;
  }

}
