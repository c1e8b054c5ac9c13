/*
 * Holds a menu item and its tree menu; each onClose call resets the item text to the translated
 * "Customize Code Synchronization..." label, ellipsis included.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class CustomizeSyncItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("Customize Code Synchronization..."));
    }
    final JMenuItem item;
    final TreeContextMenu2 owner;

    CustomizeSyncItem(TreeContextMenu2 tree, JMenuItem menuItem) {
        owner = tree;
        item = menuItem;
    }
}
