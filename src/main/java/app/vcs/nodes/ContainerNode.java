package app.vcs.nodes;

/**
 * Base for container nodes wrapping one value.
 */
public abstract class ContainerNode<T> extends NodeWrapper<T> {

public ContainerNode(T value) {
	super(value);
}
}
