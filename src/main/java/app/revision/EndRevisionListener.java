/*
 * Forwards a click on the 'to' browse button to the dialog's provider as an end pick for the
 * selected source, passing both revision fields.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EndRevisionListener implements ActionListener
{

	final MergeDialog dialog;

	EndRevisionListener(MergeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.provider.pickEnd(dialog.getSelectedSource(), dialog.fromField, dialog.toField);
	}
}
