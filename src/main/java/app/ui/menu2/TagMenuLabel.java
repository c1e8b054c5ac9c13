package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * {@code LanguageListener} that sets the translated "Tag..." text on its
 * menu item.
 *
 */
class TagMenuLabel implements LanguageListener {
    /**
     * The menu item whose text is updated on language changes.
     */
    final JMenuItem menuItem;
    final TreeContextMenu2 pane;

    /**
     * The menu is stored but onClose uses only the menu item.
     */
    TagMenuLabel(TreeContextMenu2 pane, JMenuItem menuItem) {
        this.pane = pane;
        this.menuItem = menuItem;
    }

    /**
     * Sets the menu item text to the translation of "Tag...".
     */
    public void onClose() {
        // The text is looked up again on each call, so the item shows the language active at that
        // time.
        menuItem.setText(LanguageManager.getInstance().translate("Tag..."));
    }
}
