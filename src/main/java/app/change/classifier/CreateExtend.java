/*
 * Sets the NamespaceSynch in the root slot as a generalization of the target class node through
 * the store's class code. It then calls applyOperationVisibility on the model updater with that
 * same object.
 */
package app.change.classifier;

import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

/** adds a generalization to the class */
public class CreateExtend extends CreateClassBase {

	public String currentTicket() {
		return "Create_Extend";
	}

	public void execute(ModificationTracker session, UpdateContext update) {
		ModelRepository2 rc = this.getContainer();
		Namespace n = this.getSynchronizeInfo();
		ModelElement3 mc = this.findNode(n);
		// The root must be a NamespaceSynch; other types fail at this cast.
		NamespaceSynch wra = (NamespaceSynch) this.getRoot();
		update.getModelUpdater().getStore().getClassCode().setGeneralization(mc, wra);
		update.getModelUpdater().applyOperationVisibility(wra);			
	}
}
