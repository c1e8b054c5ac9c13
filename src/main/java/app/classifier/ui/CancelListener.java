/*
 * Forwards a Cancel button press to TableSizeDialog.onCancel, which sets the result to null and
 * dismisses the dialog.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
	final TableSizeDialog owner;


	CancelListener( TableSizeDialog parent)
	{
		owner = parent;
	}


	@Override
	public void actionPerformed( ActionEvent e)
	{
		owner.onCancel();
	}
}
