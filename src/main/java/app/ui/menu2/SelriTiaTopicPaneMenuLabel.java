package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * {@code LanguageListener} that sets the translated "SelriTia Topic Pane" text
 * on its check box menu item.
 *
 */
class SelriTiaTopicPaneMenuLabel implements LanguageListener {
    /**
     * The check box menu item whose text is updated on language changes.
     */
    final JCheckBoxMenuItem checkItem;
    final TreeContextMenu2 pane;

    /**
     * The menu is stored but onClose uses only the check box item.
     */
    SelriTiaTopicPaneMenuLabel(TreeContextMenu2 pane, JCheckBoxMenuItem checkItem) {
        this.pane = pane;
        this.checkItem = checkItem;
    }

    /**
     * Sets the menu item text to the translation of "SelriTia Topic Pane".
     */
    public void onClose() {
        // Only the label changes here; the checked state is left unchanged.
        checkItem.setText(LanguageManager.getInstance().translate("SelriTia Topic Pane"));
    }
}
