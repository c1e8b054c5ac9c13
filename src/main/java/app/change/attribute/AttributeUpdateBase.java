/*
 * Shared state and lookups for attribute changes. It stores the target SyncableField and resolves
 * its node in the change's repository through ModelUtil.findAttribute. It labels subclasses with
 * the kind Attribute, which ChangeManager logs and equals compares.
 */
package app.change.attribute;

import app.change.UpdateChange;
import app.codegen7.ModelUtil;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.java.JavaAttributeCode;
import model.sync.UpdateContext;

public abstract class AttributeUpdateBase extends UpdateChange implements AttributeTarget {

	private SyncableField attribute;

	/* override interface Attribute */
	public void setAttribute(SyncableField a) { attribute = a; }
	public SyncableField getSynchronizeInfo() {return attribute;}
	public ModelElement3 findNode(SyncableField attrName) {
		return ModelUtil.findAttribute(this.getContainer(), attrName);
	}
	public String flushListeners() { return "Attribute";}
	public JavaAttributeCode getAttributeWriter(UpdateContext update) { return (JavaAttributeCode) update.getModelUpdater().getStore().getAttributeSupport();}
}
