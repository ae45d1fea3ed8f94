/*
 * Masks a byte array by XOR with a fixed key string that repeats along the input; XOR undoes
 * itself, so calling vencr on its output restores the input.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_algorithm;

public class dratedor_Scrambler {
	private static final String KEY 	= "\0017954ndsfjkhaklfdjkl4e798\t4 .\"~154f\njhfkhg87498htQQ42293";

	private static final int    KEY_LEN = KEY.length();


	public static byte[] vencr(byte[] input){
		byte[] output = new byte[input.length];

		int j  = KEY_LEN/3;
		for(int i=0, l=input.length; i<l; i++)
			output[i] = (byte)((byte)KEY.charAt((i+j)%KEY_LEN) ^input[i]);

		return output;
	}
}
