package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * {@code LanguageListener} that sets the translated "New Model Element..." text
 * on its menu item.
 *
 */
class NewModelElementLabelUpdater implements LanguageListener {
    /**
     * The menu item whose text is updated on language changes.
     */
    final JMenuItem menuItem;
    final TreeContextMenu2 pane;

    /**
     * The menu is stored but onClose uses only the menu item.
     */
    NewModelElementLabelUpdater(TreeContextMenu2 pane, JMenuItem menuItem) {
        this.pane = pane;
        this.menuItem = menuItem;
    }

    /**
     * Sets the menu item text to the translation of "New Model Element...".
     */
    public void onClose() {
        // The text is looked up again on each call, so the item shows the language active at that
        // time.
        menuItem.setText(LanguageManager.getInstance().translate("New Model Element..."));
    }
}
