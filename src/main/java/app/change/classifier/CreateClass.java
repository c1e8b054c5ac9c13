/*
 * Creates a Class child under the target class node for the Namespace in the root slot. When the
 * child exists, it is synced and recorded with the class updater, and only then is the Namespace
 * released from the syncer.
 */
package app.change.classifier;

import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

/** adds a nested class node to the class and syncs it */
public class CreateClass extends CreateClassBase {

	public String currentTicket() {
		return "Create_Class";
	}

	public void execute(ModificationTracker session, UpdateContext update) {
		Namespace e = this.getSynchronizeInfo();
		Namespace a = (Namespace) this.getRoot();
		ModelElement3 mc = this.findNode(e);
		ModelElement3 ma = mc.createChild("Class");
		if (ma != null) {
			ModelSyncer syncer = update.getModelUpdater();
			syncer.syncClassifier(ma, a, session);
			model.sync.ClassUpdater op = update.getClassUpdater();
			op.syncClassifierEntry(a, ma, true, session, null);
			syncer.releaseClassifier(a);
		}
	}
}
