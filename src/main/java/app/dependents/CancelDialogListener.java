/*
 * Installed as the dialog's close listener, so closing the window counts the same as pressing
 * Cancel.
 */
package app.dependents;

class CancelDialogListener implements java.awt.event.ActionListener
{
	final DeleteViewDialog dialog;

	CancelDialogListener(DeleteViewDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		dialog.onCancel();
	}
}
