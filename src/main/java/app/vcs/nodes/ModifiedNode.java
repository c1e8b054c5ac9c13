/*
 * Abstract list node that declares itself a ChangeItemsProvider and leaves both of those methods
 * to subclasses.
 */
package app.vcs.nodes;

public abstract class ModifiedNode<T> extends ListNode<T>
	implements ChangeItemsProvider {

	public ModifiedNode(T value) {
		super(value);
	}

}
