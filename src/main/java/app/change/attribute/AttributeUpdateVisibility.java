/*
 * Applies the String in the root slot to the attribute's node, found through
 * ModelUtil.findAttribute, using the store's attribute support.
 */
package app.change.attribute;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class AttributeUpdateVisibility extends AttributeUpdateBase {

	public String currentTicket() { return "Update_Visibility";}

	public void execute (ModificationTracker session, UpdateContext update) {
		SyncableField v = this.getSynchronizeInfo();
		ModelElement3 mv = ModelUtil.findAttribute(this.getContainer(), v);
		// The root must be a String; another type fails at this cast.
		String vs = (String) this.getRoot();
		update.getModelUpdater().getStore().getAttributeSupport().setName(mv, vs);
	}

}
