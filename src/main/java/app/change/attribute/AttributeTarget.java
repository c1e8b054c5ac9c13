/*
 * Contract for changes aimed at one attribute: they hold its SyncableField, find its model node
 * and obtain the writer for attribute code.
 */
package app.change.attribute;

import app.model3.SyncableField;
import app.model.ModelElement3;
import model.java.JavaAttributeCode;
import model.sync.UpdateContext;

public interface AttributeTarget {

	public void setAttribute(SyncableField a);
	public SyncableField getSynchronizeInfo();
	public ModelElement3 findNode(SyncableField attrName);
	public JavaAttributeCode getAttributeWriter(UpdateContext update);
}
