/*
 * Shows a model selection dialog over the repository root, preselected with the static clipboard
 * element, and then stores the chosen model back in that clipboard. The debug build of
 * ModelTreeMenu2 adds this item.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;
import app.modelselect.ModelSelectionDialog;

class OpenElementListListener implements ActionListener {

	final ModelTreeMenu2 outer;

	OpenElementListListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
    	ModelSelectionDialog dialog = new ModelSelectionDialog(ModelTreeMenu2.clipboard, this.outer.context.getRoot());
    	
    	DialogWindow dwin = DialogWindow.create(this.outer.tree, true, 2);
    	dwin.setContent(dialog);
    	dwin.display();

    	// kept as the preselection for the next time the list is opened
    	ModelTreeMenu2.clipboard = dialog.getSelectedModel();

	}
}
