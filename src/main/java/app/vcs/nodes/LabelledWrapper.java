/*
 * Abstract value holder described by a label, kind and path.
 */
package app.vcs.nodes;

public abstract class LabelledWrapper<T> extends ValueHolder<T> implements HasDefaultNode {
	public LabelledWrapper(T value) {
		super(value);
	}
	
	public abstract String getLabel();
	public abstract String getKind();
	public abstract String getPath();
}
