/*
 * Answers the Ctrl+S binding of DiagramTopComponent with a warning that a single editor cannot be
 * saved, pointing the user to the project save in the File menu. The message is formatted with the
 * product display name, and the title is translated through LanguageManager.
 */
package diagram.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.config2.ProductEnvironment;

class SaveEditorAction extends AbstractAction {

	final DiagramTopComponent editor;

	SaveEditorAction(DiagramTopComponent editor) {
		super();
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent arg0) {
		Dialogs.showMessage(this.editor, LanguageManager.getInstance()
			.formatOne("Save editor is not supported. Please select \"Save {0} Project\" from the File menu to save the whole project.",
				ProductEnvironment.getProductDisplayName()), LanguageManager.getInstance().translate("Save"),
			JOptionPane.WARNING_MESSAGE);
	}

}
