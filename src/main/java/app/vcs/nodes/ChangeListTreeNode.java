/*
 * Change node over a ConnectorItem. Its change items are the connector's changes. Its code,
 * caption, hint and tag come from the connector's label, caption, hint and tag, and ChangeNode
 * combines the last three into the change kind.
 */
package app.vcs.nodes;

import app.diff.ChangeState;
import app.model.ConnectorItem;

public class ChangeListTreeNode extends ChangeNode<ConnectorItem> {

public ChangeListTreeNode(ConnectorItem mi) {
	super(mi);
}
/**
 * @see ChangeItemsProvider#getChangeItems()
 */
public ChangeState[] getChangeItems() {
	return getValue().getChanges();
}
public String getCode() {
	return getValue().getLabel();
}
public String getCaption() {
	return getValue().getCaption();
}
public String getHint() {
	return getValue().getHint();
}
public String getTag() {
	return getValue().getTag();
}
public ChangesRoot getDefaultNode() {
	return LocalChangesRoot.getInstance();
}
}
