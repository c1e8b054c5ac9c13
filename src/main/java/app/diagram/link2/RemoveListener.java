/*
 * Sends the Remove button action to removeSelected, which confirms and then deletes the selected
 * favorites.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveListener
	implements ActionListener
{
	final FavoritesDialog owner;

	RemoveListener(FavoritesDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.removeSelected();
	}
}
