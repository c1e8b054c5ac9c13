/*
 * Routes the browser's Cancel button to onCancel, which closes the dialog so chooseUrl returns
 * null.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepositoryCancelListener implements ActionListener
{

	final RepositoryBrowserDialog dialog;

	RepositoryCancelListener(RepositoryBrowserDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onCancel();
	}
}
