/*
 * Binds Enter in the save dialog's content panel to ProjectSaveDialog.confirm, giving the same
 * result as the Yes button.
 */
package diagram.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterKeyAction extends AbstractAction {

	final ProjectSaveDialog dialog;

	EnterKeyAction(ProjectSaveDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		this.dialog.confirm();
	}

}
