/*
 * Language listener that, when its onClose callback runs, sets the held menu's text to
 * LanguageManager's current translation of New Document.
 */
package app.ui.menu2;

import javax.swing.JMenu;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class NewDocumentLabelUpdater implements LanguageListener {
    final JMenu menu;
    final DiagramCreationMenu2 owner;

    NewDocumentLabelUpdater(DiagramCreationMenu2 owner, JMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    public void onClose() {
        this.menu.setText(LanguageManager.getInstance().translate(
                "New Document"));
    }
}
