package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_qremote.dratedor_settings.dratedor_provider;

import android.net.Uri;

/**
 * LG QRemote's settings provider.
 */
public final class dratedor_QRemoteSettingsContract {

    public static final class DevicesColumns {
        /** The devices set up in QRemote, in any room: columns device_id, room_key, device_type_name. */
        public static final Uri CONTENT_URI_NO_ROOM =
            Uri.parse("content://com.lge.qremote.settings.provider/devices_no_room");
    }
}
