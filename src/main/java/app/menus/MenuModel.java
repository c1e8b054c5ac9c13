package app.menus;

import javax.swing.Action;
import javax.swing.JMenu;

/** What a menu button's menu shows: its actions and its sub menus, brought up to date by refresh. */
public interface MenuModel {

	void refresh();

	Action[] getActions();

	JMenu[] getSubMenus();
}
