/*
 * Creates menus and menu items by name, action name and shortcut, and attaches action listeners to
 * items.
 */
package app.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public interface MenuFactory {
    JMenu createMenu(String menuName, String actionName, String shortcutKey);
    JMenuItem createMenuItem(String menuName, String actionName, String shortcutName, ImageIcon image);
    void addMenuItemAction(JMenuItem targetItem, String menuName, ActionListener actionListener);
}
