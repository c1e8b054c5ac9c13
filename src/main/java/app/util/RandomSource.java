package app.util;

import java.util.Random;

/**
 * The random numbers of the layouts and routers: a fixed seed gives the same layout on each run.
 * Besides the numbers of {@link Random} (with <code>nextDouble(origin, bound)</code>), it draws
 * random orders.
 */
public class RandomSource extends Random {

	public RandomSource() {
	}

	public RandomSource(long seed) {
		super(seed);
	}

	/**
	 * <code>count</code> different numbers from <code>from</code> (included) to <code>to</code>
	 * (excluded), in random order; with <code>count</code> equal to <code>to - from</code> it is a
	 * random permutation of them all.
	 */
	public int[] nextPermutation(int count, int from, int to) {
		int[] values = new int[to - from];
		for (int i = 0; i < values.length; i++) {
			values[i] = from + i;
		}
		for (int i = 0; i < count; i++) {
			int j = i + nextInt(values.length - i);
			int swap = values[i];
			values[i] = values[j];
			values[j] = swap;
		}
		int[] result = new int[count];
		System.arraycopy(values, 0, result, 0, count);
		return result;
	}
}
