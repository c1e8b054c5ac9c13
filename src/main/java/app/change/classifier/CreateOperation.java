/*
 * Creates an Operation child under the target class node for the CodeMethod in the root slot. When
 * the child exists, the syncer fills its parameters using a naming built from the method. The
 * interface updater then records the entry, and the method is released last.
 */
package app.change.classifier;

import app.codesync.ModificationTracker;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model.ModelElement3;
import ejb.naming.NamingFactory;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class CreateOperation extends CreateClassBase {

	public String currentTicket() {
		return "Create_Operation";
	}

	public void execute(ModificationTracker session, UpdateContext update) {
		Namespace n = this.getSynchronizeInfo();
		CodeMethod o = (CodeMethod) this.getRoot();
		ModelElement3 mc = this.findNode(n);
		ModelElement3 mo = mc.createChild("Operation");
		if (mo != null) {
			ModelSyncer syncer = update.getModelUpdater();
			syncer.syncParameterWith(mo, o, session, NamingFactory.getInstance().createNaming(o));
			model.sync.InterfaceUpdater op = update.getInterfaceUpdater();
			op.syncOperationEntry(o, mo, true, session, null);
			syncer.releaseParameter(o);
		}
	}

}
