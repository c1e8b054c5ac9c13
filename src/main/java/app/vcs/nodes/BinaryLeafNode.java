package app.vcs.nodes;

import app2.items.BinaryLeafItem;

/**
 * Binary node for a leaf item; the name is the item label.
 */
public class BinaryLeafNode extends BinaryNode<BinaryLeafItem> {

public BinaryLeafNode(BinaryLeafItem ti) {
	super(ti);
}
public String getName() {
	return getValue().getLabel();
}
/**
 * @see BinaryNode#getBinaryContent()
 */
public byte[] getBinaryContent() {
	return getValue().getData();
}
}
