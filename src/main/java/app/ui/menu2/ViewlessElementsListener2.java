/*
 * Asks the tree's action handler to show the viewless model elements for the bound model's project
 * nicknames, parented on the popup invoker's top-level container.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ViewlessElementsListener2 implements ActionListener
{
	final EvneRenMenu menu;

	ViewlessElementsListener2(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		menu.tree.getActionHandler().showViewlessElements
				(menu.element.getProject().getNicknames(), SwingUtilities.getRoot(menu.getInvoker()));
	}

}
