/*
 * When the owning menu is enabled, opens the diagram's show-ID configuration for the menu's
 * element inside a CompoundEdit annotated "Configure Show ID Options".
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import app.diagram.BusinessProcessDiagramUI;
import app.undo.CompoundEdit;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ConfigureShowIdAction extends ActionBase {
	final BusinessProcessDiagramUI diagram;
	final ChoreographyMenu owner;

	ConfigureShowIdAction(ChoreographyMenu _owner, BusinessProcessDiagramUI _d) {
		super();
		owner = _owner;
		diagram = _d;
	}

	public void performAction(VPAction vpaction, VPContext vpcontext,
			ActionEvent actionevent) {
		// A disabled owner makes the action do nothing, and no edit is created.
		if (owner.isEnabled()) {
			CompoundEdit compoundedit = new CompoundEdit();
			compoundedit.add(new AnnotatedEntry(owner.element, "Configure Show ID Options", 0));
			compoundedit.setMode(0);

			diagram.configureShowIdOptions("5CfSoIdOps",
					owner.element);
			// Ends the edit on the normal path only; an exception from configureShowIdOptions skips this call.
			compoundedit.end();
		}
	}
}
