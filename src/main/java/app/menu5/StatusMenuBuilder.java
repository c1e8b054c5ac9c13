/*
 * Callbacks through which StatusMenuFactory builds the status items of a StatusMenu. Menus,
 * submenus and items are plain Swing components labelled with the given text, listeners are
 * attached directly, and opening a sub diagram shows a class selection dialog.
 */
package app.menu5;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.galriza.ClassSelectionDialog;
import app.ui.menu.StatusMenuCallbacks;
import app.model.ModelElement3;

class StatusMenuBuilder implements StatusMenuCallbacks
{
    final StatusMenu menu;

    StatusMenuBuilder(StatusMenu statusMenu)
    {
        menu = statusMenu;
    }

    public JMenu createMenu(String key, String path, String label)
    {
        return new JMenu(label);
    }

    public JMenuItem createItem(String key, String path, String label, Icon icon)
    {
        JMenuItem item = new JMenuItem();
        item.setIcon(icon);
        item.setText(label);
        return item;
    }

    public void openSubDiagram(ModelElement3 element)
    {
        // Passes the project found by the menu's last build, the menu's invoker and the element;
        // the project is read at call time, not when the builder was made.
        ClassSelectionDialog.show2(menu.modelContext, menu.getInvoker(), element);
    }

    public void addListener(JMenuItem menuItem, String key, ActionListener listener)
    {
        menuItem.addActionListener(listener);
    }

    public JMenu createSubMenu(String key, String path, String label)
    {
        return new JMenu(label);
    }
}
