/*
 * Finds the target class node with ModelUtil.findClass and passes the String in the root slot to
 * the class code's setVisibility.
 */
package app.change.classifier;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

/** called when changing class visibility property */
public class UpdateVisibility extends UpdateClassBase {
	
	public String currentTicket() { return "Update_Visibility";}
	
	public void execute (ModificationTracker session, UpdateContext update) {
		ModelElement3 ma = ModelUtil.findClass(this.getContainer(), this.getSynchronizeInfo());
		// The root must be a String; other types fail at this cast.
		String ra = (String) this.getRoot();
		update.getModelUpdater().getStore().getClassCode().setVisibility(ma, ra);
	}
}
