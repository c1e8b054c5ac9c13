/*
 * Each onClose call rewrites the held item's text as the quoted name plus the translated "(Active
 * Diagram)" suffix, with no space between them; only the suffix is translated.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ActiveDiagramMenuItem implements LanguageListener {

    @Override
    public void onClose() {
        item.setText("\"" + name + "\"" + LanguageManager.getInstance().translate("(Active Diagram)"));
    }
    final JMenuItem item;
    final String name;
    final TreeContextMenu2 owner;

    ActiveDiagramMenuItem(TreeContextMenu2 tree, JMenuItem n, String s) {
        owner = tree;
        item = n;
        name = s;
    }
}
