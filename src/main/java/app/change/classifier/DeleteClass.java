package app.change.classifier;

import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.model3.Namespace;
import app.model.ModelElement3;
import model.sync.UpdateContext;

/** removes a nested class node, looked up in the owning class or else in the repository */
public class DeleteClass extends DeleteClassBase {

	public String currentTicket() {
		return "Delete_Class";
	}

	/**
	 * Without an owning class node, the nested class is searched directly in the repository by
	 * name.
	 */
	public void execute(ModificationTracker session, UpdateContext update) {
		Namespace e = this.getSynchronizeInfo();
		Namespace ra = (Namespace) this.getValue();
		ModelElement3 mc = this.findNode(e);
		String s = ra.getName();
		ModelElement3 ma = (mc == null ? this.getContainer().findChild("Class",s) : mc.getChildByName("Class", s));
		ma.delete(null);
		ListenerRegistry.getInstance().unregister(ra);
	}

}
