/*
 * Lets MenuItemFactory2 build items for PathnameDotNotationMenu. It forwards item creation and
 * action lookup to that menu, so the items share its names and actions.
 */
package app.ui.menu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.dependents.MenuKit;

class PathnameDotNotationMenuAdapter extends MenuItemFactory2
{
	final PathnameDotNotationMenu owner;

	PathnameDotNotationMenuAdapter(PathnameDotNotationMenu owner)
	{
		this.owner = owner;
	}

	@Override
	protected JMenuItem createMenuItem(String name, String prefix,
													   String label, Icon icon)
	{
		return owner.createMenuItem(name, prefix, label, icon);
	}

	@Override
	protected MenuKit findAction(String actionName)
	{
		return owner.getAction(actionName);
	}
}
