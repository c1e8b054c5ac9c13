/*
 * Holds a menu item and its tree menu; each onClose call resets the item's text to the translated
 * "Merge from Other Model Element(s)..." label.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class MergeFromOthersItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("Merge from Other Model Element(s)..."));
    }
    final JMenuItem item;
    final TreeContextMenu2 owner;
    
    MergeFromOthersItem(TreeContextMenu2 tree, JMenuItem menuItem) {
        owner = tree;
        item = menuItem;
    }
}
