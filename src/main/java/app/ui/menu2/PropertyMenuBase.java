package app.ui.menu2;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.galriza.BaseTreeView;
import app.menu.PopupMenu;

/**
 * Base of the popup menus that are built for one object of a tree view: the view (element) is
 * set before buildMenu adds the items.
 */
public abstract class PropertyMenuBase extends PopupMenu implements ModelTreeResources {
    /** The tree view the menu was opened on. */
    public BaseTreeView element;

    protected abstract void buildMenu();

    /** Opens what the menu stands for; the diagram menu opens its diagram's specification. */
    protected void selectElement() {
    }

    /** A disabled item with the title, heading the items added after it. */
    protected void addSectionTitle(String title) {
        JMenuItem caption = new JMenuItem(title);
        caption.setEnabled(false);
        add(caption);
    }

    /** Drops a separator left at the end of the menu. */
    protected void completeMenu() {
        int count = getComponentCount();
        if (count > 0 && getComponent(count - 1) instanceof JPopupMenu.Separator) {
            remove(count - 1);
        }
    }
}
