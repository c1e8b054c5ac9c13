/*
 * OK action: writes the dialog's variables to its property file first, then closes the dialog.
 */
package app.petal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener
{
	final VariableConfigDialog dialog;

	OkButtonListener(VariableConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.saveVariables();

		dialog.closeDialog();
	}
}
