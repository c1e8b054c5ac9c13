/*
 * Takes the new SyncableField from the root slot and creates an Attribute child under the class
 * node. If a child is created, it syncs the field into it, records the entry with the operation
 * updater, and then releases the field.
 */
package app.change.classifier;

import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

/** adds an attribute node to the class and syncs it */
public class CreateAttribute extends CreateClassBase {

	public String currentTicket() { return "Create_Attribute";}

	public void execute(ModificationTracker session, UpdateContext update) {

		Namespace e = this.getSynchronizeInfo();
		SyncableField a = (SyncableField) this.getRoot();
		ModelElement3 mc = this.findNode(e);
		ModelElement3 ma = mc.createChild("Attribute");
		// When createChild returns null, nothing is synced and the change ends without any effect.
		if (ma != null) {
			ModelSyncer syncer = update.getModelUpdater();
			syncer.syncAttribute(ma, a, session);
			update.getOperationUpdater().syncAttributeEntry(a, ma, true, session, null);
			syncer.releaseAttribute(a);
		}
	}
}
