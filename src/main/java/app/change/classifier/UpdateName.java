/*
 * Renames a class. It finds the container holding it: a package when the owner is a Namespace2, or
 * the owning class otherwise. It looks the class up there by its old name from the value slot and
 * sets the new name from the root slot.
 */
package app.change.classifier;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public class UpdateName extends UpdateClassBase {
	
	public UpdateName() {}
	public String currentTicket() { return "Update_Name";}
	
	public void execute (ModificationTracker session, UpdateContext update) {
		ModelRepository2 rc = this.getContainer();
		Namespace n = this.getSynchronizeInfo();
		ModelElement2 na = n.getOwnerElement();
		ModelElement3 ma = null;
		if (na instanceof Namespace2) {
			ma = ModelUtil.findPackage(rc, (Namespace2) na);
		} else {
			ma = this.findNode((Namespace) na);
		}
		String oa = (String) this.getValue();
		String ra = (String) this.getRoot();
		ModelElement3 mc;
		// When no node is found for the owner, the class is looked up directly in the repository
		// instead.
		mc = (ma == null ? rc.findChild("Class", oa) : ma.getChildByName(
				"Class", oa));
		mc.setName(ra);
	}
}
