/*
 * Forwards a Cancel button press to ChangeNameDialog.onCancelPressed for the dialog it was built
 * with, which hides that dialog.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
	{
	private final ChangeNameDialog dialog;

	CancelButtonListener(ChangeNameDialog dialog)
		{
		this.dialog = dialog;
		}

	public void actionPerformed(ActionEvent e)
		{
		ChangeNameDialog.onCancelPressed(dialog);
		}
	}
