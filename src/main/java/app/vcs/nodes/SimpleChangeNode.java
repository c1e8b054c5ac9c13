/*
 * Change-list node over a SimpleChange whose revisions are the item's bindings and whose change
 * items are its changes; its change kind is the inherited LOCAL_CHANGE.
 */
package app.vcs.nodes;

import app.model.SimpleChange;
import app.diff.ChangeState;
import app.model.ItemBinding;

public class SimpleChangeNode extends ChangeListNode<SimpleChange> {

public SimpleChangeNode(SimpleChange mi) {
	super(mi);
}
/**
 * @see app.vcs.nodes.RevisionsProvider#getRevisions()
 */
public ItemBinding[] getRevisions() {
	return getValue().getBindings();
}
/**
 * @see ChangeItemsProvider#getChangeItems()
 */
public ChangeState[] getChangeItems() {
	return getValue().getChanges();
}
}
