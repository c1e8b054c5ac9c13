/*
 * Forwards the Edit button to editSelected, which opens the selected favorite in a connector edit
 * dialog.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditListener
	implements ActionListener
{
	final FavoritesDialog owner;

	EditListener(FavoritesDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.editSelected();
	}
}
