// Stand-in for LG QRemote's settings provider: the devices set up in QRemote, in an in-memory SQLite table
// (device_id, room_key, device_type_name), answering queries with their selection.
package dratedor.toshiba_tv.remote_controller.dratedor_stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class dratedor_QRemoteSettingsProvider extends ContentProvider {
    private static final String DEVICES = "devices";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + DEVICES + " (device_id INTEGER, room_key TEXT, device_type_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(DEVICES, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(DEVICES, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(DEVICES, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(DEVICES, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
