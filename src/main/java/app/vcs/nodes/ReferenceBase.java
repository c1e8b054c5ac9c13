/*
 * Abstract member wrapper that adds nothing to MemberWrapper.
 */
package app.vcs.nodes;

public abstract class ReferenceBase<T> extends MemberWrapper<T> {
	public ReferenceBase(T value) {
		super(value);
	}
}
