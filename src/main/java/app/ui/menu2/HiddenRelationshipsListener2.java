/*
 * Asks the tree's action handler to show hidden relationships for the bound model's project
 * nicknames, parented on the popup invoker's top-level container.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class HiddenRelationshipsListener2 implements ActionListener
{
	final EvneRenMenu menu;

	HiddenRelationshipsListener2(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent event)
	{
		menu.tree.getActionHandler().showHiddenRelationships(menu.element.getProject().getNicknames(), SwingUtilities.getRoot(menu.getInvoker()));
	}

}
