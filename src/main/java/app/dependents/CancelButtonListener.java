/*
 * Routes the Cancel button of DeleteViewDialog to onCancel, which records CANCEL and closes.
 */
package app.dependents;

class CancelButtonListener implements java.awt.event.ActionListener
{
	final DeleteViewDialog dialog;

	CancelButtonListener(DeleteViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		dialog.onCancel();
	}
}
