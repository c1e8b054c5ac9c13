package app.menus;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Section headings of the popup menus: a separator (unless the menu is empty or already ends with
 * one) and a disabled item with the title.
 */
public final class MenuHeaders {

    private MenuHeaders() {
    }

    public static void addHeader(JPopupMenu menu, String title) {
        int count = menu.getComponentCount();
        if (count > 0 && !(menu.getComponent(count - 1) instanceof JPopupMenu.Separator)) {
            menu.addSeparator();
        }
        JMenuItem caption = new JMenuItem(title);
        caption.setEnabled(false);
        menu.add(caption);
    }
}
