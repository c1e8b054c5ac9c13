/*
 * Sets whether the target class node is an interface, taking the Boolean from the root slot and
 * writing it through the JavaClassCode writer.
 */
package app.change.classifier;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

/** called when changing class/interface property */
public class UpdateInterface extends UpdateClassBase {
	
	public String currentTicket() { return "Update_Interface";}
	
	public void execute (ModificationTracker session, UpdateContext update) {
		ModelElement3 ma = ModelUtil.findClass(this.getContainer(), this.getSynchronizeInfo());
		boolean i = ((Boolean) this.getRoot()).booleanValue();
		this.getClassWriter(update).setInterface(ma, i);
	}
}
