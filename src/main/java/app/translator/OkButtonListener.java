/*
 * Forwards an OK button press to ChangeNameDialog.onOkPressed, which validates and applies the
 * dialog's names.
 */
package app.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener
	{
	private final ChangeNameDialog dialog;

	OkButtonListener(ChangeNameDialog dialog)
		{
		this.dialog = dialog;
		}

	public void actionPerformed(ActionEvent e)
		{
		ChangeNameDialog.onOkPressed(dialog);
		}
	}
