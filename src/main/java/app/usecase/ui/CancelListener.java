/*
 * Passes a Cancel press to the dialog, which copies the table rows, sets the before position and
 * closes.
 */
package app.usecase.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
	final GenerateActivityDiagramDialog dialog;
	
	CancelListener(GenerateActivityDiagramDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		dialog.onCancelPressed(ae);
	}
	
}
