package dratedor.toshiba_tv.remote_controller.dratedor_uei.dratedor_encryption.dratedor_random;

// Multiply-with-carry generator: low 32 bits hold the value, high 32 bits the carry
public class dratedor_RandomMwC {
	private final long multiplier = 4294957665L;

	private long x = System.nanoTime() & 4294967295L;

	public dratedor_RandomMwC(long x)
	{
		this.x = x;
	}

	public int nextInt()
	{
		long currentX = this.x;

		this.x = ((currentX & 4294967295L) * this.multiplier + (currentX >>> 32));

		return (int)this.x;
	}
}
