/*
 * Passes an OK press to the dialog, which copies the table rows, sets the after position and
 * closes.
 */
package app.usecase.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
	final GenerateActivityDiagramDialog dialog;
	
	OkListener(GenerateActivityDiagramDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		dialog.onOkPressed(ae);
	}
	
}
