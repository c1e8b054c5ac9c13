/*
 * Abstract member wrapper that adds nothing to MemberWrapper.
 */
package app.vcs.nodes;

public abstract class ComponentBase<T> extends MemberWrapper<T> {
	public ComponentBase(T value) {
		super(value);
	}
}
