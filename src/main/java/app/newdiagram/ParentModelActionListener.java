/*
 * Opens a single-selection model picker in a dialog window over the dialog's project, starting
 * from the current parent model. On OK, the picked model becomes the dialog's parentModel and its
 * display name replaces the location label.
 */
package app.newdiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.model.NameUtil;
import app.picker.ModelPicker;
import app.i18n.LanguageManager;

/**
 * Lets the user pick the parent model of the new diagram.
 *
 */
class ParentModelActionListener implements ActionListener {
	final NewDiagramDialog dialog;

	ParentModelActionListener(NewDiagramDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		DialogWindow dia = DialogWindow.create(
		    SwingUtilities.getRoot(dialog), true);
		    ModelPicker picker = new ModelPicker(dialog.project.getProject(),dialog.parentModel);
		    picker.setMultipleSelection(false);
		    picker.setDialogTitle(LanguageManager.getInstance().translate("Select Parent Model of New Diagram"));
		    dia.setContent(picker);
		    // Any other result leaves both the parent model and the label unchanged.
		    if (dia.showDialog() == DialogWindow.OK) {
		        dialog.parentModel = picker.getSelectedModel();
		        dialog.parentLabel.setText(NameUtil.getDisplayName(dialog.parentModel));        
		    }

	}
}
