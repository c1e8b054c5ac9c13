/*
 * Abstract identified wrapper that adds nothing to IdentifiedWrapper.
 */
package app.vcs.nodes;

public abstract class CompositeBase<T> extends IdentifiedWrapper<T> {
	public CompositeBase(T value) {
		super(value);
	}
}
