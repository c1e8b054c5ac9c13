/*
 * Adapts DiagramMenuBuilder to MenuFactory by passing item creation and menu-action lookup
 * straight to the builder, so menus built through this factory share the builder's items and
 * actions.
 */
package app.dependents;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import v.menu.MenuFactory;

class MenuItemFactory implements MenuFactory
{
	final DiagramMenuBuilder builder;

	MenuItemFactory(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public JMenuItem createMenuItem(String strID,
		String strCommand,
		String strTitle,
		Icon vpIcon)
	{
		return builder.createMenuItem(strID,
			strCommand,
			strTitle,
			vpIcon);
	}

	public MenuKit createMenuAction(String strId)
	{
		return builder.getMenuAction(strId);
	}
}
