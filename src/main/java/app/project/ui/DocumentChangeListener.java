/*
 * Keeps the directory field following the project name: insertions and removals call
 * syncDescription, and attribute-only changes are ignored.
 */
package app.project.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {

	final AddProjectPanel addProjectPanel;

	DocumentChangeListener(AddProjectPanel addProjectPanel) {
		this.addProjectPanel = addProjectPanel;
	}

	public void changedUpdate(DocumentEvent e) {
	}

	public void insertUpdate(DocumentEvent e) {
		addProjectPanel.syncDescription();
	}

	public void removeUpdate(DocumentEvent e) {
		addProjectPanel.syncDescription();
	}
}
