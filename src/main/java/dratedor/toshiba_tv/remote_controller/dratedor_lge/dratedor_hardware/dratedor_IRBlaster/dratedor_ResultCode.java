/*
 * Names the integer codes used as results; getString returns the constant's name for each, and
 * "UNKNOWN (42)" for a code such as 42 that matches none.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

import android.app.Activity;

public class dratedor_ResultCode {
  /**
   * The five values must stay distinct, since duplicate case labels in getString would not
   * compile.
   */
  public static final int SUCCESS = 0;
  public static final int ERROR = Activity.RESULT_FIRST_USER;
  public static final int QUICKSET_SERVICES_NOT_ACTIVATED = -1;
  public static final int INVALID_SESSION = 6;
  public static final int BUSY = 9;

  public static String getString(int code) {
    switch (code) {
      case SUCCESS:
        return "SUCCESS";
      case ERROR:
        return "ERROR";
      case QUICKSET_SERVICES_NOT_ACTIVATED:
        return "QUICKSET_SERVICES_NOT_ACTIVATED";
      case INVALID_SESSION:
        return "INVALID_SESSION";
      case BUSY:
        return "BUSY";
      default:
        return "UNKNOWN (" + code + ")";
    }
  }
}
