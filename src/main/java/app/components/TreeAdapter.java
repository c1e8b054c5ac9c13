package app.components;

/**
 * How a tree finds a node again: the parent of each node and the name that stands for it, so that a
 * path of names can be matched against the tree's nodes.
 */
public interface TreeAdapter<T> {

	T getParent(T node);

	Object getName(T node);
}
