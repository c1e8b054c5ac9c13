package app.vcs.nodes;

/**
 * Abstract base adding nothing to NodeWrapper; subclasses supply all node accessors.
 */
public abstract class ContainerBase<T> extends NodeWrapper<T> {
	public ContainerBase(T value) {
		super(value);
	}
}
