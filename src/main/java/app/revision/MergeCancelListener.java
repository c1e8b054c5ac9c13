/*
 * Closes the merge dialog with the cancel result when its Cancel button is pressed.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MergeCancelListener implements ActionListener
{

	final MergeDialog dialog;

	MergeCancelListener(MergeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onCancel();
	}
}
