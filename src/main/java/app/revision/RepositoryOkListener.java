/*
 * Routes the browser's OK button to onOk, which closes the dialog with the result chooseUrl
 * accepts.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepositoryOkListener implements ActionListener
{

	final RepositoryBrowserDialog dialog;

	RepositoryOkListener(RepositoryBrowserDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}
}
