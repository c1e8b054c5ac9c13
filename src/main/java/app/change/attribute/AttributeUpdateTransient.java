/*
 * Sets or clears the transient flag on an attribute's node, taking the flag as a Boolean from the
 * root slot and writing it through the attribute writer.
 */
package app.change.attribute;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class AttributeUpdateTransient extends AttributeUpdateBase {

	public String currentTicket() { return "Update_Transient";}

	public void execute (ModificationTracker session, UpdateContext update) {
		SyncableField na = this.getSynchronizeInfo();
		ModelElement3 ma = ModelUtil.findAttribute(this.getContainer(), na);
		boolean t = ((Boolean) this.getRoot()).booleanValue();
		this.getAttributeWriter(update).setTransient(ma, t);
	}
}
