package app.vcs.nodes;

import app2.items.ModuleItem;

/**
 * Element node for a module item.
 */
public class LabelNode extends ElementBase<ModuleItem> {

public LabelNode(ModuleItem d) {
	super(d);
}
}
