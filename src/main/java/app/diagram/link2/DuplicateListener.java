/*
 * Forwards the Duplicate button to duplicateSelected, which copies the single selected favorite
 * under a unique name.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateListener
	implements ActionListener
{
	final FavoritesDialog owner;

	DuplicateListener(FavoritesDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.duplicateSelected();
	}
}
