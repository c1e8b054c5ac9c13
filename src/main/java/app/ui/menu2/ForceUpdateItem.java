/*
 * Holds one menu item and its tree menu; each onClose call resets the item's text to the
 * translated "Force Update to Code" label.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ForceUpdateItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("Force Update to Code"));
    }
    final JMenuItem item;
    final TreeContextMenu2 owner;

    ForceUpdateItem(TreeContextMenu2 tree, JMenuItem menuItem) {
        owner = tree;
        item = menuItem;
    }
}
