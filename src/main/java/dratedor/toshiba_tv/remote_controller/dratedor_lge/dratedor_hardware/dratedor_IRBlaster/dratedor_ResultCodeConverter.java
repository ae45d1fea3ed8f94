package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

class dratedor_ResultCodeConverter {

  /**
   * The service's result code as one of {@link dratedor_ResultCode}'s; any other is a failure.
   */
  public static int matchToExternalResultCode(int code) {
    switch (code) {
      case dratedor_ResultCode.SUCCESS:
      case dratedor_ResultCode.QUICKSET_SERVICES_NOT_ACTIVATED:
      case dratedor_ResultCode.INVALID_SESSION:
      case dratedor_ResultCode.BUSY:
        return code;
      default:
        return dratedor_ResultCode.ERROR;
    }
  }
}
