/*
 * Removes an attribute whose field sits in the value slot. Its node is found by name under the
 * target class and deleted, and then the field is unregistered from the ListenerRegistry.
 */
package app.change.classifier;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public class DeleteAttribute extends DeleteClassBase {

	public String currentTicket() { return "Delete_Attribute";}

	public void execute (ModificationTracker session, UpdateContext update) {
		ModelRepository2 rc = this.getContainer();
		Namespace n = this.getSynchronizeInfo();
		SyncableField v = (SyncableField) this.getValue();
		// Lookup is by the field's current name, so the node must still carry that name when this
		// runs.
		ModelElement3 ma = ModelUtil.findClass(rc, n).getChildByName("Attribute",v.getName());
		ma.delete(null);
		ListenerRegistry.getInstance().unregister(v);
	}
}
