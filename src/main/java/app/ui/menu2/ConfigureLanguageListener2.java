/*
 * Opens the programming-language configuration through the tree's action handler. It is parented
 * on the top-level container of whatever component invoked the popup.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ConfigureLanguageListener2 implements ActionListener
{
	final EvneRenMenu menu;

	ConfigureLanguageListener2(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent event)
	{
		menu.tree.getActionHandler().configureLanguage(SwingUtilities.getRoot(menu.getInvoker()));
	}

}
