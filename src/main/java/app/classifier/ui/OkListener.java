/*
 * Forwards an OK button press to TableSizeDialog.onOk, which saves the spinner values as result
 * and new defaults.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
	final TableSizeDialog owner;


	OkListener( TableSizeDialog parent)
	{
		owner = parent;
	}


	@Override
	public void actionPerformed( ActionEvent e)
	{
		owner.onOk();
	}
}
