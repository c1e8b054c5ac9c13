package app.vcs.nodes;

import app.model.BinaryContent;

/**
 * Editable node over binary content, exposing data, signature and digest.
 */
public class BinaryContentNode extends ByteDataWrapper<BinaryContent>
	implements Editable {
		
/**
 * Constructs with item.
 * @param i the model item
 */
public BinaryContentNode(BinaryContent i){
	super(i);
}
/**
 * Returns the data buffer.
 */
public byte[] getData(){
	return getValue().getData();
}
/**
 * Returns the label.
 */
public String getName(){
	return getValue().getLabel();
}
/**
 * Updates.
 * @param bytes the edited content
 */
public void setData(byte[] bytes){
	// Replaces the item's data; the signature and digest are not recomputed here.
	getValue().setData(bytes);
}
public byte[] getSignature(){
	return getValue().getSignature();
}
public byte[] getDigest(){
	return getValue().getDigest();
}
/**
 * @see app.vcs.nodes.Editable#isEditable()
 */
public boolean isEditable(){
	return getValue().isEditable();
}
/**
 * Sets the modified flag of the item.
 */
public void setEnabled(boolean state){
	getValue().setModified(state);
}
/**
 * Sets the state of the item.
 */
public void setLevel(int n){
	// The value is passed through unchecked; elsewhere 1 means applied and 2 means reset.
	getValue().setState(n);
}
}
