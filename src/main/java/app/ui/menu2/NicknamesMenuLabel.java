package app.ui.menu2;

import javax.swing.JMenu;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * {@code LanguageListener} that sets the translated "Nicknames" text on its menu.
 *
 */
class NicknamesMenuLabel implements LanguageListener {
    /**
     * The menu whose text is updated on language changes.
     */
    final JMenu menu;
    final TreeContextMenu2 pane;

    /**
     * The menu is stored but onClose uses only the JMenu.
     */
    NicknamesMenuLabel(TreeContextMenu2 pane, JMenu menu) {
        this.pane = pane;
        this.menu = menu;
    }

    /**
     * Sets the menu text to the translation of "Nicknames".
     */
    public void onClose() {
        // The text is looked up again on each call, so the menu follows the current language.
        menu.setText(LanguageManager.getInstance().translate("Nicknames"));
    }
}
