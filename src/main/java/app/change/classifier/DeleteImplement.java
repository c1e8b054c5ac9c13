/*
 * Removes a realization from the target class node by name. The SynchBase in the value slot is
 * converted to its display name through ModelLookup, and that string, not the object, is passed to
 * removeRealization.
 */
package app.change.classifier;

import app.codegen7.ModelLookup;
import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model3.SynchBase;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

/** called when removing implement from model */
public class DeleteImplement extends DeleteClassBase {

	public String currentTicket() {
		return "Delete_Implement";
	}

	public void execute (ModificationTracker session, UpdateContext update) {
		ModelRepository2 rc = this.getContainer();
		Namespace n = this.getSynchronizeInfo();
		ModelElement3 mc = this.findNode(n);
		SynchBase i = (SynchBase) this.getValue();
		String wna = ModelLookup.displayNameOf(i);
		update.getModelUpdater().getStore().getClassCode().removeRealization(mc, wna);
	}
}
