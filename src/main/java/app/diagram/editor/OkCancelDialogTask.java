/*
 * Runnable that opens its message dialog when run, so a dispatcher can decide where it runs.
 */
package app.diagram.editor;

import org.eclipse.jface.dialogs.MessageDialog;

class OkCancelDialogTask implements Runnable
{
	final MessageDialog	dialog;
	final DialogFactory owner;

	OkCancelDialogTask(DialogFactory owner, MessageDialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.open();
	}
}
