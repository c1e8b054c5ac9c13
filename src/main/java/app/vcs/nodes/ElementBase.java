/*
 * Abstract list node that adds nothing to ListNode.
 */
package app.vcs.nodes;

public abstract class ElementBase<T> extends ListNode<T> {
	public ElementBase(T value) {
		super(value);
	}
}
