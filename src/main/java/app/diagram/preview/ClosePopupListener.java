/*
 * Closes the preview popup when its close button fires, by asking the popup's controller to reset
 * it.
 */
package app.diagram.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePopupListener implements ActionListener
{
	final PreviewPopup owner;

	ClosePopupListener(PreviewPopup owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.controller.resetPopup();
	}

}
