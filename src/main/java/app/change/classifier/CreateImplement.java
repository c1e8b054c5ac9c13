/*
 * Adds the DataTypeSynch from the root slot as a realization of the target class node through the
 * store's class code. It then calls applyAttributeVisibility on the model updater with it.
 */
package app.change.classifier;

import app.codesync.ModificationTracker;
import app.model3.DataTypeSynch;
import app.model3.Namespace;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public class CreateImplement extends CreateClassBase {

	public String currentTicket() {
		return "Create_Implement";
	}

	public void execute(ModificationTracker session, UpdateContext update) {
		ModelRepository2 rc = this.getContainer();
		Namespace n = this.getSynchronizeInfo();
		ModelElement3 mc = this.findNode(n);
		// A root of another type fails at this cast before anything is written.
		DataTypeSynch na = (DataTypeSynch) this.getRoot();
		update.getModelUpdater().getStore().getClassCode().setRealization(mc, na);
		update.getModelUpdater().applyAttributeVisibility(na);

	}
}
