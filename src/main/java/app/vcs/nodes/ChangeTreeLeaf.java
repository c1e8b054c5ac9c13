package app.vcs.nodes;

import app2.items.ChangeTreeLeafItem;

/**
 * Value node naming a change tree leaf item.
 */
public class ChangeTreeLeaf extends ValueBase<ChangeTreeLeafItem> {

public ChangeTreeLeaf(ChangeTreeLeafItem ti) {
	super(ti);
}
public String getName() {
	return getValue().getName();
}

}
