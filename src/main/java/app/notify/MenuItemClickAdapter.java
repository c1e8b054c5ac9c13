/*
 * Triggers a scrolled menu entry on mouse release: it first closes the menu path, then fires the
 * entry's action listeners.
 */
package app.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;

class MenuItemClickAdapter extends MouseAdapter  
{
    final JMenuItem item;
    final AssigneeMenu menu;

    MenuItemClickAdapter(AssigneeMenu assigneeMenu, JMenuItem jMenuItem) 
    {
        super();

        menu = assigneeMenu;
        item = jMenuItem;
    }

    public void mouseReleased(MouseEvent e) 
    {
        MenuSelectionManager.defaultManager().clearSelectedPath();
        // doClick fires the entry's action listeners, such as LookupSelectAction.
        item.doClick();
    }
}
