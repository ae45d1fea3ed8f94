/*
 * Robolectric tests of dratedor_IRBlaster and of the remote screen on the LG route. Packages are
 * registered with the shadow PackageManager, and binds to QuickSet's service with the IControl or
 * ISetup action get dratedor_QuickSetService's two binders, which record what they are sent. A
 * test reaches the blaster in one of two ways: through getIRBlaster with a callback that logs
 * "ready", "learned n" and "device n" into events, or through dratedor_ACGUI opened with the
 * LGIRst2 preference set. After binding or broadcasting, the main looper has to be idled, because
 * the shadow delivers service connections and broadcasts through it.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;

import dratedor.toshiba_tv.remote_controller.dratedor_ACGUI;
import dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_qremote.dratedor_settings.dratedor_provider.dratedor_QRemoteSettingsContract;
import dratedor.toshiba_tv.remote_controller.dratedor_stubs.dratedor_QRemoteSettingsProvider;
import dratedor.toshiba_tv.remote_controller.dratedor_stubs.dratedor_QuickSetService;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_Device;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control.dratedor_IRAction;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_algorithm.dratedor_CryptographyTEA;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class dratedor_IRBlasterTest {
  /**
   * QuickSet's package; installQuickSet both installs it and names its service component under it.
   */
  private static final String QUICKSET = "com.uei.lg.quicksetsdk";

  private final Application context = RuntimeEnvironment.getApplication();
  private final dratedor_QuickSetService service = new dratedor_QuickSetService();
  /**
   * Each callback appends a short string, so tests check arrival with contains, whatever the
   * order.
   */
  private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
  private final dratedor_IRBlasterCallback callback = new dratedor_IRBlasterCallback() {
    public void IRBlasterReady() {
      events.add("ready");
    }

    public void learnIRCompleted(int result) {
      events.add("learned " + result);
    }

    public void newDeviceId(int id) {
      events.add("device " + id);
    }
  };

  /**
   * A PackageInfo with its ApplicationInfo is enough for the shadow PackageManager to report the
   * package as installed.
   */
  private void install(String... packages) {
    for (String name : packages) {
      PackageInfo info = new PackageInfo();
      info.packageName = name;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = name;
      shadowOf(context.getPackageManager()).installPackage(info);
    }
  }

  /** LG's QRemote and QuickSet installed, the QuickSet stand-in answering both binds. */
  private void installQuickSet() {
    install("com.lge.qremote", QUICKSET);
    // The shadow matches binds on action and component, so only intents naming
    // com.uei.control.Service with the IControl or ISetup action get these binders.
    ComponentName component = new ComponentName(QUICKSET, "com.uei.control.Service");
    for (String action : new String[] {"com.uei.control.IControl", "com.uei.control.ISetup"}) {
      shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(component),
          component, action.endsWith("IControl") ? service.control : service.setup);
    }
  }

  private dratedor_IRBlaster connectedBlaster() {
    installQuickSet();
    dratedor_IRBlaster blaster = dratedor_IRBlaster.getIRBlaster(context, callback);
    // Until the looper idles, onServiceConnected has not run, so the blaster holds no binders and
    // "ready" has not arrived.
    shadowOf(Looper.getMainLooper()).idle();
    return blaster;
  }

  private static ActivityController<dratedor_ACGUI> openRemoteOnLgService() {
    // With LGIRst2 set in spwremote, the remote is expected to send through QuickSet rather than
    // the platform IR service.
    RuntimeEnvironment.getApplication().getSharedPreferences("spwremote", 0).edit().putBoolean("LGIRst2", true).commit();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), dratedor_ACGUI.class).putExtra("acname", "toshiba_tv");
    return Robolectric.buildActivity(dratedor_ACGUI.class, intent).setup();
  }

  @Test
  public void powerGoesOutThroughQuickSetInMicroseconds() {
    installQuickSet();
    dratedor_ACGUI activity = openRemoteOnLgService().get();

    activity.findViewById(dratedor.toshiba_tv.remote_controller.R.id.power).performClick();

    // Exactly one send at 38028 Hz, with microseconds as on the platform route: 342 cycles is 8993
    // µs.
    assertEquals(Arrays.asList(38028), service.frequencies);
    int[] pattern = service.patterns.get(0);
    assertEquals(72, pattern.length);
    assertEquals((int) (1000000.0f * 0x156 / 38028f), pattern[0]);
  }

  @Test
  public void closingTheRemoteUnbindsQuickSetAndDropsItsReceiver() {
    installQuickSet();
    ActivityController<dratedor_ACGUI> remote = openRemoteOnLgService();
    // One connection per binder, IControl and ISetup.
    assertEquals(2, shadowOf(context).getBoundServiceConnections().size());

    // destroy() is expected to unbind both connections and unregister the DeviceAdded receiver.
    remote.destroy();

    assertTrue(shadowOf(context).getBoundServiceConnections().isEmpty());
    assertTrue(shadowOf(context).getReceiversForIntent(new Intent("com.lge.qremote.action.DeviceAdded")).isEmpty());
  }

  @Test
  public void readyReachesTheCallbackOnceBound() {
    connectedBlaster();

    assertTrue(events.contains("ready"));
  }

  @Test
  public void devicesAreThoseQRemoteListsAndSendIrAndStopIrReachTheService() throws Exception {
    // Created under CONTENT_URI_NO_ROOM's authority, so the inserts below and the blaster's
    // queries both reach this provider.
    Robolectric.buildContentProvider(dratedor_QRemoteSettingsProvider.class)
        .create(dratedor_QRemoteSettingsContract.DevicesColumns.CONTENT_URI_NO_ROOM.getAuthority());
    // QRemote lists device 1 as TV and device 2 as Flexible, while the service knows devices 1 to
    // 3. Only device 1 is expected back: device 3 is missing from QRemote, and the Flexible device
    // 2 is left out.
    addQRemoteDevice(1, "TV");
    addQRemoteDevice(2, "Flexible");
    for (int id = 1; id <= 3; id++) {
      service.devices.add(new dratedor_Device("Device " + id, "Toshiba", "M" + id, "TV", id,
          Arrays.asList("power", "mute"), null, null));
    }
    dratedor_IRBlaster blaster = connectedBlaster();

    dratedor_Device[] devices = blaster.getDevices();
    assertEquals(1, devices.length);
    assertEquals("Device 1", devices[0].Name);
    assertEquals(Arrays.asList("power", "mute"), devices[0].Functions);

    // 0 is success; the service accepts the action only because device 1 lists "power" among its
    // functions.
    assertEquals(0, blaster.sendIR(new dratedor_IRAction(1, "power", blaster.getDefaultDuration())));
    assertEquals("power", service.actions.get(0).Function);
    // Compared with the count before the call, so any earlier stopIR calls don't matter.
    int stops = service.stops;
    assertEquals(0, blaster.stopIR());
    assertEquals(stops + 1, service.stops);
  }

  private void addQRemoteDevice(int id, String type) {
    ContentValues values = new ContentValues();
    values.put("device_id", id);
    values.put("room_key", "living");
    values.put("device_type_name", type);
    context.getContentResolver().insert(dratedor_QRemoteSettingsContract.DevicesColumns.CONTENT_URI_NO_ROOM, values);
  }

  @Test
  public void deviceAddedBroadcastReachesNewDeviceId() {
    connectedBlaster();

    // The id travels in the openSdkDeviceId extra and is expected to reach newDeviceId as 7.
    context.sendBroadcast(new Intent("com.lge.qremote.action.DeviceAdded").putExtra("openSdkDeviceId", 7));
    // Broadcast delivery is posted to the main looper, so events is checked only after idling.
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(events.contains("device 7"));
  }

  @Test
  public void withoutQuickSetTheSdkIsUnsupportedAndTheScreenSaysSo() {
    // Only QRemote is installed; without QuickSet the screen is expected to show a dialog and an
    // "Error LG IR" toast.
    install("com.lge.qremote");

    openRemoteOnLgService();

    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error LG IR"));
  }

  @Test
  public void furtherFunctionsStayLockedWithoutTheToken() throws Exception {
    dratedor_IRBlaster blaster = connectedBlaster();
    // Without an accepted token, the registration is expected not to reach the service, so
    // learnIRStatusCallback stays null.
    blaster.registerLearnIrStatusCallback();
    assertNull(service.learnIRStatusCallback);

    // Only the decoded length, 16 bytes, is checked, not the token's content.
    String token = new dratedor_MoreFuncsInitializer(new ByteArrayInputStream(new byte[13])).getMoreFuncsToken();
    assertEquals(16, Base64.decode(token, Base64.DEFAULT).length);

    // encryptData takes a 16-byte key and an 8-byte block, TEA's sizes, and returns one 8-byte
    // block.
    byte[] block = new dratedor_CryptographyTEA().encryptData(new byte[16], new byte[8]);
    // TEA's published vector: zero key, zero block -> 0x41EA3A0A 0x94BAA940, little-endian
    assertArrayEquals(new byte[] {0x0A, 0x3A, (byte) 0xEA, 0x41, 0x40, (byte) 0xA9, (byte) 0xBA, (byte) 0x94}, block);
  }
}
