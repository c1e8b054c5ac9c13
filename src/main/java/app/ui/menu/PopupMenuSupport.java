package app.ui.menu;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.action.ElementHandle;

/**
 * Operations used to build grouped popup items and reach element handles.
 */
interface PopupMenuSupport {
   JMenu createGroupMenu(String name, String title, String group);

   JMenuItem createMenuItem(String text, String actionId, String group, Icon icon);

   ElementHandle getElementHandle(String elementKey);

   JPopupMenu getPopupMenu();
}
