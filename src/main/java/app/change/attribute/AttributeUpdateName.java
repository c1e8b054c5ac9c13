/*
 * Renames an attribute. It finds the owning class from the field's owner element, locates the
 * attribute child under its old name from the value slot, and gives it the new name from the root
 * slot.
 */
package app.change.attribute;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class AttributeUpdateName extends AttributeUpdateBase {
	
	public String currentTicket() { return "Update_Name";}
	
	public void execute (ModificationTracker session, UpdateContext update) {
	
		SyncableField na = this.getSynchronizeInfo();
		String oa = (String) this.getValue();
		String ra = (String) this.getRoot();
		Namespace qa = (Namespace) na.getOwnerElement();
		ModelElement3 ca = ModelUtil.findClass(this.getContainer(), qa);
		// Lookup is by the old name in the value slot, so value count with root total finds count
		// and renames it total.
		ModelElement3 ma = ca.getChildByName("Attribute", oa);
		update.getModelUpdater().getStore().getAttributeSupport().setName(ma, ra);
	}
}
