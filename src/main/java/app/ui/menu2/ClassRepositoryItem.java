/*
 * Holds a menu item together with its owning tree menu; every onClose call sets the item's text to
 * the translated "Class Repository" label.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ClassRepositoryItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("Class Repository"));
    }
    final JMenuItem item;
    final TreeContextMenu2 owner;

    ClassRepositoryItem(TreeContextMenu2 tree, JMenuItem n) {
        owner = tree;
        item = n;
    }
}
