/*
 * Encrypts a byte array with a 16-byte key, block by block: the input is copied into a zero-padded
 * buffer, and each 8-byte block is read as two words, run through the rounds and written back in
 * place, leaving the input array untouched.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_algorithm;

// Tiny Encryption Algorithm: 32 cycles on 8-byte blocks, words little-endian
public class dratedor_CryptographyTEA {
	private static final int DELTA = 0x9E3779B9;

	private static final int CYCLES = 32;

	/**
	 * @param key its first 16 bytes are the four key words
	 * @param data zero-padded to whole blocks
	 */
	public byte[] encryptData(byte[] key, byte[] data)
	{
		// A key shorter than 16 bytes throws ArrayIndexOutOfBoundsException.
		int[] k = new int[4];
		for (int i = 0; i < 4; i++)
		{
			k[i] = readWord(key, i * 4);
		}

		// Rounds the length up to a multiple of 8: 10 bytes become 16, 16 stay 16, and empty input
		// gives an empty result.
		byte[] output = new byte[(data.length + 7) / 8 * 8];
		System.arraycopy(data, 0, output, 0, data.length);

		for (int block = 0; block < output.length; block += 8)
		{
			int v0 = readWord(output, block);
			int v1 = readWord(output, block + 4);
			int sum = 0;
			for (int i = 0; i < CYCLES; i++)
			{
				sum += DELTA;
				// int arithmetic wraps silently, and >>> shifts in zeros regardless of sign.
				v0 += ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
				v1 += ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
			}
			writeWord(output, block, v0);
			writeWord(output, block + 4, v1);
		}
		return output;
	}

	private static int readWord(byte[] bytes, int offset)
	{
		// Bytes 01 02 03 04 read as the word 0x04030201; masking with 0xFF stops sign extension.
		return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8
				| (bytes[offset + 2] & 0xFF) << 16 | (bytes[offset + 3] & 0xFF) << 24;
	}

	private static void writeWord(byte[] bytes, int offset, int word)
	{
		for (int i = 0; i < 4; i++)
		{
			bytes[offset + i] = (byte) (word >>> i * 8);
		}
	}
}
