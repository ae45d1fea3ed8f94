/*
 * Turns caller bytes into a time-dependent encrypted value: a RandomHelper seeded from the clock's
 * 5-second window yields 128 bytes, which go with the caller's bytes to the TEA helper, and the
 * result comes back raw or as Base64.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_helpers;

import android.util.Base64;

import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_algorithm.dratedor_CryptographyTEA;

public class dratedor_CallerHelper {
	private int errorMs = 1000;

	private int randomArraySize = 32;

	private int windowMs = 5000;

	public String getEncryptedStringBase64(byte[] keyToEncrypt){
		byte[] result = getEncryptedKey(keyToEncrypt);

		// Base64.DEFAULT wraps long output and ends it with a newline.
		return Base64.encodeToString(result, Base64.DEFAULT);
	}

	public byte[] getEncryptedKey(byte[] keyToEncrypt){
		dratedor_RandomHelper rHelper = new dratedor_RandomHelper();

		rHelper.setTimeMs(System.currentTimeMillis());

		rHelper.setWindowMs(windowMs);

		rHelper.setErrorMs(errorMs);

		rHelper.setRandomArraySize(randomArraySize);

		rHelper.calculateRandoms();

		dratedor_CryptographyTEA tea = new dratedor_CryptographyTEA();

		byte[] encryptedResult = null;

		try
		{
			encryptedResult = tea.encryptData(rHelper.getRandomBytes(), keyToEncrypt);
		}catch (Exception e){
			e.printStackTrace();
			// A failed encryption yields an empty array rather than null, so the Base64 variant
			// then returns an empty string.
			encryptedResult = new byte[0];
		}

		return encryptedResult;
	}
}
