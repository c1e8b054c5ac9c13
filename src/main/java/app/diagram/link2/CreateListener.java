/*
 * Forwards the Create button to createNewConnector, which opens the creation dialog and reloads
 * the list.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateListener
	implements ActionListener
{
	final FavoritesDialog owner;

	CreateListener(FavoritesDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.createNewConnector();
	}
}
