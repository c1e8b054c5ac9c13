/*
 * Node over a BinaryLeaf that takes its name from the item's label and its binary content from the
 * item's data.
 */
package app.vcs.nodes;

import app.model.BinaryLeaf;

public class BinaryLeafNode extends BinaryNode<BinaryLeaf> {

public BinaryLeafNode(BinaryLeaf ti) {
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
