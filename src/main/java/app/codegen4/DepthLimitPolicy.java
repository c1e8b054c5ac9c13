/*
 * Equality policy that records the deepest comparison seen and sets ObjectUtil's strict flag
 * whenever the current depth exceeds the maximum, so ObjectUtil compares such pairs without its
 * deep branch.
 */
package app.codegen4;

public class DepthLimitPolicy extends DefaultEqualityPolicy {
	private int depth;

	public DepthLimitPolicy( int size, boolean matchCount) {
		super( size, matchCount);
	}

	protected void setDepth( int depth) {
		this.depth = depth;
	}

	public int getDepth() {
		return depth;
	}

	@Override
	public boolean matches( Object first, Object second) {
		// これまでに到達した最大の深さを記録しておく
		setDepth( Math.max( getDepth(), getCurrentDepth()));
		// 現在の深さが、指定された深さを超えているか確認する。
		// 超えていれば深い比較を行わない。
		ObjectUtil.setStrict( getCurrentDepth() > getMaxDepth());
		return super.matches( first, second);
	}

	@Override
	public boolean isExhausted() {
		return isMatchCount();
	}
}
