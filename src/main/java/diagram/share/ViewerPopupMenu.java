/*
 * Popup editor and renderer for the narrow unnamed column of the viewers table. Its menu has a
 * single Unshare item, handled by a ViewerUnshareListener that is given this editor.
 */
package diagram.share;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.notify.PopupCellEditor;

class ViewerPopupMenu extends PopupCellEditor {

    final SharedViewersTable viewersTable;

    ViewerPopupMenu(SharedViewersTable viewersTable) {
        this.viewersTable = viewersTable;
    }

    @Override
    protected void populateMenu(JPopupMenu menu) {
        JMenuItem menuItem = new JMenuItem(LanguageManager.getInstance().translate("Unshare")); //NOI18N
        menuItem.addActionListener(new ViewerUnshareListener(this));
        menu.add(menuItem);
    }
}
