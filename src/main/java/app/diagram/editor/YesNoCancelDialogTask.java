/*
 * Runnable that opens its message dialog when run, so a dispatcher can decide where it runs.
 */
package app.diagram.editor;

import org.eclipse.jface.dialogs.MessageDialog;

class YesNoCancelDialogTask implements Runnable
{
	final MessageDialog	dialog;
	final DialogFactory owner;

	YesNoCancelDialogTask(DialogFactory owner, MessageDialog dialog)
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
