/*
 * Opens a DialogWindow with the menu's invoker as its parent and shows a ReorderActivityDialog for
 * the menu's diagram element.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.diagram.shape.ChoreographyDiagramObject;
import app.dialog.DialogWindow;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ReorderParticipantsAction extends ActionBase {
	final ParticipantMenuBase owner;

	ReorderParticipantsAction(ParticipantMenuBase _owner) {
		super();
		owner = _owner;
	}

	public void performAction(VPAction vpaction, VPContext vpcontext,
			ActionEvent actionevent) {
		DialogWindow dialogwindow = DialogWindow.create(owner.getInvoker(), true);
		// Assumes the diagram element is a ChoreographyDiagramObject; any other element throws
		// ClassCastException here.
		dialogwindow.setContent(new ReorderActivityDialog(owner, (ChoreographyDiagramObject)owner.diagramElement));
		dialogwindow.open();
	}
}
