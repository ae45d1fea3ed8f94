/*
 * Loads a bundled resource when constructed, passes its bytes through dratedor_Scrambler.vencr,
 * and keeps the result so getMoreFuncsToken can return it encoded through dratedor_CallerHelper.
 * Both constructors create the helper first, then find a stream and parse it. The second
 * constructor uses the caller's stream and reads the bundled resource only when that stream is
 * null. If no stream is found or parsing gives no bytes, mBuffer stays null and the token getter
 * returns null. Logging is off unless mLOG is set.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

import android.util.Log;

import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_algorithm.dratedor_Scrambler;
import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_helpers.dratedor_CallerHelper;

import java.io.IOException;
import java.io.InputStream;

class dratedor_MoreFuncsInitializer {
    private static final String TAG = "Initializer";
    private static boolean mLOG = false;
    /**
     * Set only when available() throws; an IOException from read, close or vencr is printed but
     * not stored here.
     */
    IOException lastException;
    private byte[] mBuffer = null;
    private dratedor_CallerHelper mHelper = null;

    public dratedor_MoreFuncsInitializer() {
        this.mHelper = new dratedor_CallerHelper();
        InputStream is = readToken();
        if (is != null) {
            parseToken(is);
        } else if (mLOG) {
            Log.d(TAG, "Problem with resources to initialize additional functionalities (e.g. learning) of IR blaster.");
        }
    }

    public dratedor_MoreFuncsInitializer(InputStream is) {
        this.mHelper = new dratedor_CallerHelper();
        InputStream usedStream = is == null ? readToken() : is;
        if (usedStream != null) {
            parseToken(usedStream);
        } else if (mLOG) {
            Log.d(TAG, "Problem with resources to initialize additional functionalities (e.g. learning) of IR blaster.");
        }
    }

    /**
     * Encodes the stored bytes through the helper each time it is called, and returns null when
     * construction stored no token.
     */
    public String getMoreFuncsToken() {
        if (this.mBuffer != null) {
            return this.mHelper.getEncryptedStringBase64(this.mBuffer);
        }
        return null;
    }

    private void parseToken(InputStream is) {
        if (mLOG) {
            Log.d(TAG, "parseToken start");
        }
        byte[] buffer = null;
        try {
            buffer = new byte[is.available()];
            try {
                is.read(buffer);
                is.close();
                buffer = dratedor_Scrambler.vencr(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            this.lastException = e2;
            e2.printStackTrace();
            if (mLOG) {
                Log.d(TAG, "parseToken fail");
            }
        }
        // A null or empty result leaves mBuffer as it was, so getMoreFuncsToken keeps returning
        // null after a failed parse.
        if (buffer == null || buffer.length <= 0) {
            if (mLOG) {
                Log.w(TAG, "Token of additional functionalities had initialization problem.");
            }
        } else {
            this.mBuffer = buffer;
        }
        if (mLOG) {
            Log.d(TAG, "parseToken OK");
        }
    }

    /**
     * Uses the thread's context class loader, and the loader that Class.class reports when no
     * context loader is set; returns null when the resource is not found.
     */
    public InputStream readToken() {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        if (classLoader == null) {
            classLoader = Class.class.getClassLoader();
        }
        return classLoader.getResourceAsStream("assets/util");
    }
}
