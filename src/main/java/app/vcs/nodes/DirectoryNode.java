package app.vcs.nodes;

import app2.items.ModifiedItem;
import app.diff.ChangeState;
import teamwork.ui.ChangeRecord;

/**
 * Modified node whose change kind is always the shared merged kind.
 */
public class DirectoryNode extends ModifiedNode<ModifiedItem> {

public DirectoryNode(ModifiedItem i){
	super(i);
}
/**
 * @see ChangeItemsProvider#getChangeItems()
 */
public ChangeState[] getChangeItems() {
	return getValue().getChanges();
}
/**
 * @see ChangeItemsProvider#getChangeKind()
 */
public ChangeRecord getChangeKind() {
	return ChangeRecord.MERGED_CHANGE;
}
}
