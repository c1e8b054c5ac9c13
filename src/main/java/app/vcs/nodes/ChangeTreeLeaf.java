/*
 * Node over a ChangeTreeItem whose name is the item's own name.
 */
package app.vcs.nodes;

import app.model.ChangeTreeItem;

public class ChangeTreeLeaf extends ValueBase<ChangeTreeItem> {

public ChangeTreeLeaf(ChangeTreeItem ti) {
	super(ti);
}
public String getName() {
	return getValue().getName();
}

}
