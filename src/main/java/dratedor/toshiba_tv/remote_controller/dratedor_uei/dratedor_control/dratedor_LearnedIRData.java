/*
 * Holds an int id with a byte array; the array is stored as given, not copied.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_control;

public class dratedor_LearnedIRData {
    public int Id;
    public byte[] Data;

    public dratedor_LearnedIRData(int id, byte[] data) {
        this.Id = id;
        this.Data = data;
    }
}
