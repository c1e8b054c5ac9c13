/*
 * Opens a DialogWindow whose parent is the root of the menu's invoking component and shows a
 * ReorderChoreographyDialog for the menu's element.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.diagram.shape.ChoreographyDiagramObject;
import app.dialog.DialogWindow;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

class ReorderChoreographyAction extends ActionBase {
	final ChoreographyMenu owner;

	ReorderChoreographyAction(ChoreographyMenu _owner) {
		super();
		owner = _owner;
	}

	public void performAction(VPAction vpaction, VPContext vpcontext,
			ActionEvent actionevent) {
		// Uses the root of the invoker, rather than the invoker itself, as the window parent.
		DialogWindow dialogwindow = DialogWindow.create(SwingUtilities
				.getRoot(owner.getInvoker()), true);
		// The cast assumes the menu's element is a ChoreographyDiagramObject; any other element type
		// throws ClassCastException here.
		dialogwindow.setContent(new ReorderChoreographyDialog(owner, (ChoreographyDiagramObject)owner.element));
		dialogwindow.open();
	}
}
