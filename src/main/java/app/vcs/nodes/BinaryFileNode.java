package app.vcs.nodes;

import app2.items.BinaryItem;

/**
 * Binary node whose content and name come from a binary item.
 */
public class BinaryFileNode extends BinaryNode<BinaryItem> {

public BinaryFileNode(BinaryItem ti) {
	super(ti);
}
/**
 * @see app.vcs.nodes.BinaryNode#getBinaryContent()
 */
public byte[] getBinaryContent() {
	return getValue().getData();
}
public String getName() {
	// The display name is the item's label.
	return getValue().getLabel();
}

}
