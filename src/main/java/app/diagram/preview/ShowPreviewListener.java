package app.diagram.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for event on the timer which schedules the popup to show after the
 * mouse holds still on one node long enough to decide that user wants to see
 * it.
 */
class ShowPreviewListener implements ActionListener
{
	final QuickPreviewController owner;
	ShowPreviewListener(QuickPreviewController owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e)
	{
		owner.showPreview();
	}
}
