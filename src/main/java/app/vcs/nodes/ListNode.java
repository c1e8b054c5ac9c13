/*
 * Abstract ValueHolder subclass that adds nothing beyond its place in the node hierarchy.
 */
package app.vcs.nodes;

public abstract class ListNode<T> extends ValueHolder<T> {

	public ListNode(T value) {
		super(value);
	}

}
