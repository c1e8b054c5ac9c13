/*
 * Cancel action: closes the dialog without writing the property file, so isSaved keeps whatever
 * value it had.
 */
package app.petal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
{
	final VariableConfigDialog dialog;

	CancelButtonListener(VariableConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.closeDialog();
	}
}
