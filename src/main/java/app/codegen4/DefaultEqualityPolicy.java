package app.codegen4;

/**
 * The policy that compares every pair of objects. It knows a maximum depth and a match-count flag,
 * which DepthLimitPolicy uses: the depth is that of the comparison calls nested on the current
 * thread, which the recursive comparison of template objects deepens.
 */
public class DefaultEqualityPolicy implements ExecutionContext {

	private final int maxDepth;

	private final boolean matchCount;

	public DefaultEqualityPolicy(int maxDepth, boolean matchCount) {
		this.maxDepth = maxDepth;
		this.matchCount = matchCount;
	}

	public int getMaxDepth() {
		return maxDepth;
	}

	public boolean isMatchCount() {
		return matchCount;
	}

	/** The depth of the calls on the current thread. */
	protected int getCurrentDepth() {
		return Thread.currentThread().getStackTrace().length;
	}

	@Override
	public boolean matches(Object first, Object second) {
		return true;
	}

	@Override
	public boolean isExhausted() {
		return false;
	}
}
