/*
 * Cell editor for the action column of the shared links table. It shows a popup menu with a single
 * Unshare item, handled by a LinkUnshareListener that is given this editor.
 */
package diagram.share;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.notify.PopupCellEditor;

class LinkPopupMenu extends PopupCellEditor {

    final SharedLinksTable table;

    LinkPopupMenu(SharedLinksTable table) {
        this.table = table;
    }

    @Override
    protected void populateMenu(JPopupMenu menu) {
        JMenuItem menuItem = new JMenuItem(LanguageManager.getInstance().translate("Unshare")); //NOI18N
        menuItem.addActionListener(new LinkUnshareListener(this));
        menu.add(menuItem);
    }
}
