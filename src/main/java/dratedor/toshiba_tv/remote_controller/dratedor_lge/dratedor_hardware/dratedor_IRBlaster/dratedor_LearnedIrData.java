/*
 * Holds one learned IR code as an id and its raw bytes, and replaces null data with an empty
 * array.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster;

public class dratedor_LearnedIrData {
    public byte[] Data = null;
    public int Id = 0;

    public dratedor_LearnedIrData(int id, byte[] data) {
        this.Id = id;
        this.Data = data;
        if (data == null) {
            this.Data = new byte[0];
        }
    }
}
