package app.vcs.nodes;

/**
 * Abstract base adding nothing to NodeWrapper.
 */
public abstract class ContainerNodeWrapper<T> extends NodeWrapper<T> {
	public ContainerNodeWrapper(T value) {
		super(value);
	}
}
