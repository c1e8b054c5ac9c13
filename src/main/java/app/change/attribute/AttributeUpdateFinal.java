/*
 * Sets or clears the final flag on an attribute's model node, reading the flag from the root slot
 * as a Boolean.
 */
package app.change.attribute;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class AttributeUpdateFinal extends AttributeUpdateBase {

	public String currentTicket() { return "Update_Final";}

	public void execute (ModificationTracker session, UpdateContext update) {
		SyncableField final_ = this.getSynchronizeInfo();
		ModelElement3 ma = ModelUtil.findAttribute(this.getContainer(), final_);
		// The root must hold a Boolean; any other type, or null, fails here before the writer is
		// called.
		boolean f = ((Boolean) this.getRoot()).booleanValue();
		this.getAttributeWriter(update).setFinal(ma, f);
	}
}
