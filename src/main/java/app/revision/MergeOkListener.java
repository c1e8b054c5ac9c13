package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the OK button to the dialog's onOk.
 */
class MergeOkListener implements ActionListener
{

	final MergeDialog dialog;

	MergeOkListener(MergeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}
}
