/*
 * Node over a BinaryFile whose name is the item's label and whose binary content is the item's
 * data.
 */
package app.vcs.nodes;

import app.model.BinaryFile;

public class BinaryFileNode extends BinaryNode<BinaryFile> {

public BinaryFileNode(BinaryFile ti) {
	super(ti);
}
/**
 * @see app.vcs.nodes.BinaryNode#getBinaryContent()
 */
public byte[] getBinaryContent() {
	return getValue().getData();
}
public String getName() {
	return getValue().getLabel();
}

}
