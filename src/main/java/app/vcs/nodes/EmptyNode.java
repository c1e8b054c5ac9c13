package app.vcs.nodes;

import app2.items.EmptyItem;

/**
 * Element node for an empty item.
 */
public class EmptyNode extends ElementBase<EmptyItem> {

public EmptyNode(EmptyItem d) {
	super(d);
}
}
