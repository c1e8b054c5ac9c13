/*
 * Abstract list node that adds nothing to ListNode.
 */
package app.vcs.nodes;

public abstract class ModuleBase<T> extends ListNode<T> {
	public ModuleBase(T value) {
		super(value);
	}
}
