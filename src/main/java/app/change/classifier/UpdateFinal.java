/*
 * Sets the class node's final flag from the Boolean in the root slot, writing through
 * getClassWriter, which casts the store's class code to JavaClassCode.
 */
package app.change.classifier;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

/** called when changing class final property */
public class UpdateFinal extends UpdateClassBase {
	
	public String currentTicket() { return "Update_Final";}
	
	public void execute (ModificationTracker session, UpdateContext update) {
		ModelElement3 ma = ModelUtil.findClass(this.getContainer(), this.getSynchronizeInfo());
		boolean f = ((Boolean) this.getRoot()).booleanValue();
		this.getClassWriter(update).setFinal(ma, f);
	}
}
