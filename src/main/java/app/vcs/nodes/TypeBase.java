/*
 * Abstract labelled wrapper that adds nothing to LabelledWrapper.
 */
package app.vcs.nodes;

public abstract class TypeBase<T> extends LabelledWrapper<T> {
	public TypeBase(T value) {
		super(value);
	}
}
