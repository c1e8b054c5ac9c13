/*
 * Click handler for EvneRenMenu's sync-only item; calls getSelectedGlossaries, which asks the tree
 * to refresh everything.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveNonNodesListener implements ActionListener
{
	final EvneRenMenu menu;

	RemoveNonNodesListener(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		menu.getSelectedGlossaries();
	}

}
