/*
 * Keeps a menu item and its tree menu; whenever onClose runs, the item's text is reset to the
 * translated "New Class Diagram" string.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class NewClassDiagramItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText(LanguageManager.getInstance().translate("New Class Diagram"));
    }
    final JMenuItem item;
    final TreeContextMenu2 owner;

    NewClassDiagramItem(TreeContextMenu2 tree, JMenuItem n) {
        owner = tree;
        item = n;
    }
}
