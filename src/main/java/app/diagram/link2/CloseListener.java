/*
 * Forwards the favorites dialog's Close button to onClose, which disposes the dialog.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener
	implements ActionListener
{
	final FavoritesDialog owner;

	CloseListener(FavoritesDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.onClose();
	}
}
