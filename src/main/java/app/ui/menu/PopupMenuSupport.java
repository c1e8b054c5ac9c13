/*
 * Declares popup-building operations: creating menus and icon items under a parent id, looking up
 * a MenuKit by id, and returning the popup.
 */
package app.ui.menu;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.dependents.MenuKit;

interface PopupMenuSupport {
   JMenu createMenu(String id, String parentId, String title);

   JMenuItem createMenuItem(String id, String parentId, String title, Icon icon);

   MenuKit getModelElement(String id);

   JPopupMenu getPopupMenu();
}
