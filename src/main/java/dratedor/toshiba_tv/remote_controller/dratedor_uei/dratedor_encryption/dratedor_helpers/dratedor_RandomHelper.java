/*
 * Derives a reproducible block of pseudo-random bytes from a timestamp: the time is cut into
 * windows of windowMs, the window number seeds a multiply-with-carry generator, and
 * randomArraySize ints are drawn and split into little-endian bytes. The time, window, error and
 * size setters must run before calculateRandoms, whose results the getters then expose.
 */
package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_helpers;

import dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_random.dratedor_RandomMwC;

public class dratedor_RandomHelper {
	private int errorMs = 1000;

	private int[][] possible = null;

	private byte[][] possibleBytes = null;

	private int randomArraySize = 32;

	private byte[] randomBytes = null;

	private int[] randoms = null;

	private long timeMs = System.currentTimeMillis();

	private int windowMs = 5000;

	public dratedor_RandomHelper()
	{
	}

	public long getTimeMs()
	{
		return this.timeMs;
	}

	public void setTimeMs(long currentTimeMs)
	{
		this.timeMs = currentTimeMs;
	}

	public int getWindowMs()
	{
		return this.windowMs;
	}

	public void setWindowMs(int windowMs)
	{
		this.windowMs = windowMs;
	}

	public int getErrorMs()
	{
		return this.errorMs;
	}

	public void setErrorMs(int errorMs)
	{
		this.errorMs = errorMs;
	}

	public int getRandomArraySize()
	{
		return this.randomArraySize;
	}

	public void setRandomArraySize(int randomArraySize)
	{
		this.randomArraySize = randomArraySize;
	}

	public int[] getRandoms()
	{
		return this.randoms;
	}

	public byte[] getRandomBytes()
	{
		return this.randomBytes;
	}

	public int[][] getPossible()
	{
		return this.possible;
	}

	public byte[][] getPossibleBytes()
	{
		return this.possibleBytes;
	}

	public long getSeed()
	{
		// Integer division gives every time in the same window one seed, e.g. 12,345 ms with a
		// 5,000 ms window gives 2; a windowMs of 0 throws ArithmeticException.
		return this.timeMs / this.windowMs;
	}

	public long getHigherSeed()
	{
		// Adding errorMs reaches into the next window near its edge: 14,500 ms with 1,000 ms of
		// error gives 15,500/5,000 = 3, while getSeed still gives 2.
		return (this.timeMs + this.errorMs) / this.windowMs;
	}

	public long getLowerSeed()
	{
		return (this.timeMs - this.errorMs) / this.windowMs;
	}

	public void calculateRandoms()
	{
		this.randoms = createRandoms();
		this.randomBytes = convertToBytes(this.randoms);
	}


	private byte convertToByte(long number, int index)
	{
		// The int is widened to long with sign extension, but shifts of at most 24 bits read only
		// its low 32 bits, so 0x12345678 yields 0x78, 0x56, 0x34, 0x12 for indexes 0 to 3.
		byte NumberByte = (byte)(number >>> index * 8);
		return NumberByte;
	}

	// Little-endian: least significant byte of each int first
	private byte[] convertToBytes(int[] randoms)
	{
		// Each int takes four bytes, so the default 32 ints give 128 bytes.
		byte[] randomsBytes = new byte[this.randomArraySize * 4];

		for (int i = 0; i < this.randomArraySize; i++)
		{
			randomsBytes[(i * 4)] = convertToByte(randoms[i], 0);
			randomsBytes[(1 + i * 4)] = convertToByte(randoms[i], 1);
			randomsBytes[(2 + i * 4)] = convertToByte(randoms[i], 2);
			randomsBytes[(3 + i * 4)] = convertToByte(randoms[i], 3);
		}

		return randomsBytes;
	}

	private int[] createRandoms()
	{
		long seed = getSeed();

		return createRandoms(seed);
	}

	private int[] createRandoms(long seed)
	{
		dratedor_RandomMwC random = new dratedor_RandomMwC(seed);

		int[] randoms = new int[this.randomArraySize];

		for (int i = 0; i < this.randomArraySize; i++)
		{
			randoms[i] = random.nextInt();
		}

		return randoms;
	}
}
