package app.vcs.nodes;

import app2.items.ChangeTreeItem;

/**
 * Module node for a change tree item.
 */
public class ChangeTreeNode extends ModuleBase<ChangeTreeItem> {

public ChangeTreeNode(ChangeTreeItem ti) {
	super(ti);
}
}
