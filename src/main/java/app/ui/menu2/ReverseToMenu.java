/*
 * On onClose, sets the menu title to the translated word "Reverse", then the quoted name, then "
 * to"; only "Reverse" is translated, e.g. name Foo gives Reverse "Foo" to.
 */
package app.ui.menu2;

import javax.swing.JMenu;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ReverseToMenu implements LanguageListener {

    @Override
    public void onClose() {
        menu.setText(LanguageManager.getInstance().translate("Reverse") + " \"" + name + "\" to");
    }
    final JMenu menu;
    final String name;
    final TreeContextMenu2 owner;

    ReverseToMenu(TreeContextMenu2 tree, JMenu n, String s) {
        owner = tree;
        menu = n;
        name = s;
    }
}
