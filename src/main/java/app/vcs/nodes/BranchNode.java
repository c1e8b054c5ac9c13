package app.vcs.nodes;

import app2.items.BranchItem;

/**
 * Value node naming a branch item.
 */
public class BranchNode extends ValueBase<BranchItem> {

public BranchNode(BranchItem ti) {
	super(ti);
}
public String getName() {
	return getValue().getName();
}

}
