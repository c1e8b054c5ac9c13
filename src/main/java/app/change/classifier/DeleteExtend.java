/*
 * The NamespaceSynch in the value slot is turned into its display name with ModelLookup. That
 * string, not the object, is passed to removeGeneralization on the target class node.
 */
package app.change.classifier;

import app.codegen7.ModelLookup;
import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

/** removes a generalization from the class */
public class DeleteExtend extends DeleteClassBase {

	public String currentTicket() {
		return "Delete_Extend";
	}

	public void execute (ModificationTracker session, UpdateContext update) {
		ModelRepository2 rc = this.getContainer();
		Namespace n_ = this.getSynchronizeInfo();
		ModelElement3 mc = this.findNode(n_);
		NamespaceSynch ra = (NamespaceSynch) this.getValue();
		String wna = ModelLookup.displayNameOf(ra);
		update.getModelUpdater().getStore().getClassCode().removeGeneralization(mc, wna);
	}
}
