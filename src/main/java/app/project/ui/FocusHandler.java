/*
 * Works out whether the user has changed the directory field. While it is still unedited, focus
 * gain takes a snapshot of its text; focus loss sets textEdited when the text differs, which stops
 * the field from following the name.
 */
package app.project.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusHandler implements FocusListener {

	final AddProjectPanel addProjectPanel;

	FocusHandler(AddProjectPanel addProjectPanel) {
		this.addProjectPanel = addProjectPanel;
	}

	public void focusGained(FocusEvent e) {
		if (!addProjectPanel.textEdited) { // directory field has not been
			// edited yet
			addProjectPanel.savedText = addProjectPanel.descriptionField
					.getText().trim();
		}
	}

	public void focusLost(FocusEvent e) {
		if (!addProjectPanel.textEdited) {
			addProjectPanel.textEdited = !addProjectPanel.descriptionField
					.getText().trim().equals(addProjectPanel.savedText);
		}
	}
}
