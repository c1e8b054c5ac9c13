package v.menu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.dependents.MenuKit;

/** What generic menu code builds a menu's items and finds their actions through. */
public interface MenuFactory
{
	JMenuItem createMenuItem(String strID, String strCommand, String strTitle, Icon vpIcon);

	MenuKit createMenuAction(String strId);
}
