/*
 * Holds a menu and its tree menu; each onClose call resets the menu's title to the translated
 * "Suggested Diagrams" label.
 */
package app.ui.menu2;

import javax.swing.JMenu;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class SuggestedDiagramsMenu implements LanguageListener {

    @Override
    public void onClose() {
        menu.setText(LanguageManager.getInstance().translate("Suggested Diagrams"));
    }
    final JMenu menu;
    final TreeContextMenu2 owner;
    
    SuggestedDiagramsMenu(TreeContextMenu2 tree, JMenu n) {
        owner = tree;
        menu = n;
    }
}
