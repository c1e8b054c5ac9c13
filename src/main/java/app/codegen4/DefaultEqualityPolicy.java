package app.codegen4;

/**
 * The policy that compares every pair of objects. It knows a maximum depth and, when it counts
 * matches, whether a comparison went deeper than that, which DepthLimitPolicy reports as the limit
 * reached: the depth is that of the comparison calls nested on the current thread, which the
 * recursive comparison of template objects deepens.
 */
public class DefaultEqualityPolicy implements ExecutionContext {

	private final int maxDepth;

	private final boolean matchCount;

	private boolean beyondMaxDepth;

	private final int baseDepth;

	public DefaultEqualityPolicy(int maxDepth, boolean matchCount) {
		this.maxDepth = maxDepth;
		this.matchCount = matchCount;
		this.baseDepth = Thread.currentThread().getStackTrace().length;
	}

	public int getMaxDepth() {
		return maxDepth;
	}

	/** Whether matches are counted and one was made deeper than the maximum depth. */
	public boolean isMatchCount() {
		return matchCount && beyondMaxDepth;
	}

	/** The depth of the calls on the current thread, counted from where this policy was created. */
	protected int getCurrentDepth() {
		return Thread.currentThread().getStackTrace().length - baseDepth;
	}

	@Override
	public boolean matches(Object first, Object second) {
		if (getCurrentDepth() > maxDepth) {
			beyondMaxDepth = true;
		}
		return true;
	}

	@Override
	public boolean isExhausted() {
		return false;
	}
}
