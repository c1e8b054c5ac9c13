/*
 * Supplies the MenuFactory callbacks that ModelMenuBuilder uses when ProcessDiagramMenu builds its
 * model items. Menus and items are plain Swing components labelled with the given text, and each
 * listener is attached to its item as it is.
 */
package app.menu5;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.ui.menu.MenuFactory;

class MenuBuilder implements MenuFactory
{
    final ProcessDiagramMenu menu;

    MenuBuilder(ProcessDiagramMenu processMenu)
    {
        menu = processMenu;
    }

    public JMenu createMenu(String key, String path, String label)
    {
        return new JMenu(label);
    }

    public JMenuItem createMenuItem(String key, String path, String label, ImageIcon icon)
    {
        // The icon may be null; JMenuItem.setIcon accepts null and the item then shows text only.
        JMenuItem item = new JMenuItem();
        item.setIcon(icon);
        item.setText(label);
        return item;
    }

    @Override
    public void addMenuItemAction(JMenuItem menuItem, String key, ActionListener listener)
    {
        menuItem.addActionListener(listener);
    }
}
