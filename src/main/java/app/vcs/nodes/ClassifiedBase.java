/*
 * Abstract member wrapper that adds nothing to MemberWrapper.
 */
package app.vcs.nodes;

public abstract class ClassifiedBase<T> extends MemberWrapper<T> {
	public ClassifiedBase(T value) {
		super(value);
	}
}
