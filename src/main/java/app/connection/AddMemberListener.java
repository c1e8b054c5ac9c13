/*
 * Handles the add-member button. The import form is validated first, and the dialog switches to
 * the members view only when the form is valid.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddMemberListener implements ActionListener {
	final ImportProjectPanel owner;

	AddMemberListener(ImportProjectPanel owner) { this.owner = owner; }
	
	public void actionPerformed(ActionEvent e) {
		if (NewProjectPanel.validateNewProject(owner, owner.importHelper.getFormView(), owner.settings, owner.context)) {
			owner.showAddMemberView();
		}
	}
}
