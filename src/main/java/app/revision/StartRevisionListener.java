/*
 * Forwards a click on the 'from' browse button to the provider as a start pick for the selected
 * source, passing both revision fields.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartRevisionListener implements ActionListener
{

	final MergeDialog dialog;

	StartRevisionListener(MergeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.provider.pickStart(dialog.getSelectedSource(), dialog.fromField, dialog.toField);
	}
}
