/*
 * Menu action that opens the manage dialog on the generalization's current set, with the diagram
 * elements captured when the menu was built. It does nothing unless every generalization on the
 * diagram may be modified.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.diagram.DiagramElement;
import app.model.Generalization;

class ManageGeneralizationSetsAction extends ActionBase {
	final Generalization generalization;
	final DiagramElement[] elements;
	final GeneralizationSetMenuListener menuListener;
	
	ManageGeneralizationSetsAction(GeneralizationSetMenuListener menuListener, Generalization generalization, DiagramElement[] elements) {
		super();
		this.menuListener = menuListener;
		this.generalization = generalization;
		this.elements = elements;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event)	{
		if (menuListener.owner.canModifyAll()) {
			// No generalization array is passed, and the set is read when the action runs, not
			// when the menu was built.
			menuListener.openManageDialog(null, generalization.getGeneralizationSet(), elements);
		}
	}
}
