package app.vcs.nodes;

import app2.items.CommitItem;

/**
 * Module node for a commit item.
 */
public class CommitNode extends ModuleBase<CommitItem> {

public CommitNode(CommitItem ti) {
	super(ti);
}
}
