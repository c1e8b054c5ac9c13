/*
 * Keeps a menu item and its tree menu; whenever onClose runs, the item's text becomes the
 * translated "Manage Nickname..." label.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ManageNicknameItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("Manage Nickname..."));
    } 
    
    final JMenuItem item;
    final TreeContextMenu2 owner;
    
    ManageNicknameItem(TreeContextMenu2 tree, JMenuItem n) {
        owner = tree;
        item = n;
    }
}
