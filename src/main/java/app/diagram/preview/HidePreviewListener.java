package app.diagram.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for event on the timer that hides the popup.
 */
class HidePreviewListener implements ActionListener
{
	final QuickPreviewController owner;
	HidePreviewListener(QuickPreviewController owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e)
	{
		owner.hidePreview();
	}
}
