package app.galriza;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.menu.MenuProvider;

/**
 * The menu of a tool bar split button made of the tool bar's own items, which the tool bar keeps
 * enabling, hiding and relabelling; the hidden ones are left out.
 */
class ItemMenuProvider implements MenuProvider {

    final NavigatorToolBar owner;

    private final JMenuItem[] items;

    ItemMenuProvider(NavigatorToolBar owner, JMenuItem[] items) {
        this.owner = owner;
        this.items = items;
    }

    public JPopupMenu getPopupMenu() {
        JPopupMenu popup = new JPopupMenu();
        for (JMenuItem item : items) {
            if (item.isVisible()) {
                popup.add(item);
            }
        }
        return popup;
    }
}
