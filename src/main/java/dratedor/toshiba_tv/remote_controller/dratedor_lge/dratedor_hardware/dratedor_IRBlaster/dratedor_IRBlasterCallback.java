/*
 * Callback methods for IR blaster events: readiness, a learn result and a new device id.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

public interface dratedor_IRBlasterCallback {
    void IRBlasterReady();

    void learnIRCompleted(int result);

    void newDeviceId(int id);
}
