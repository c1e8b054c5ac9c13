/*
 * Keeps one menu item and its tree menu; each onClose call resets the item's text to the
 * translated "Merge to Model Element..." label.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class MergeToElementItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("Merge to Model Element..."));
    }
    final JMenuItem item;
    final TreeContextMenu2 owner;
    
    MergeToElementItem(TreeContextMenu2 tree, JMenuItem menuItem) {
        owner = tree;
        item = menuItem;
    }
}
