/*
 * Sets whether an attribute is class-scoped, passing the Boolean from the root slot to
 * setClassifierScope on the node found via ModelUtil.findAttribute.
 */
package app.change.attribute;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class AttributeUpdateStatic extends AttributeUpdateBase {
	
	public String currentTicket() { return "Update_Static";}
	
	public void execute (ModificationTracker session, UpdateContext update) {
		SyncableField sa = this.getSynchronizeInfo();
		ModelElement3 ma = ModelUtil.findAttribute(this.getContainer(), sa);
		// A null or non-Boolean root fails at this cast or unboxing.
		boolean s = ((Boolean) this.getRoot()).booleanValue();
		update.getModelUpdater().getStore().getAttributeSupport().setClassifierScope(ma, s);
	}
}
