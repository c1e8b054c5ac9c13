/*
 * Writes an attribute's initial value, taken as a String from the root slot, to the node found
 * through findNode, using the store's attribute support.
 */
package app.change.attribute;

import app.codesync.ModificationTracker;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class AttributeUpdateInitialValue extends AttributeUpdateBase {

	public String currentTicket() { return "Update_InitialValue";}

	public void execute (ModificationTracker session, UpdateContext update) {
		SyncableField na = this.getSynchronizeInfo();
		String iv = (String) this.getRoot();
		ModelElement3 ma = this.findNode(na);
		update.getModelUpdater().getStore().getAttributeSupport().setTypeModifier(ma, iv);
	}
}
