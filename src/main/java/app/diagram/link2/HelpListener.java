/*
 * Forwards the favorites dialog's Help button action to its onHelp method, ignoring the event
 * details.
 */
package app.diagram.link2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpListener
	implements ActionListener
{
	final FavoritesDialog owner;

	HelpListener(FavoritesDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.onHelp();
	}
}
