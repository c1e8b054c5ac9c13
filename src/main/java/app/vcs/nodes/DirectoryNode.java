/*
 * Node over a Directory whose change items are the directory's changes and whose change kind is
 * ChangeRecord.MERGED_CHANGE.
 */
package app.vcs.nodes;

import app.model.Directory;
import app.diff.ChangeState;
import teamwork.ui.ChangeRecord;

public class DirectoryNode extends ModifiedNode<Directory> {

public DirectoryNode(Directory i){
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
