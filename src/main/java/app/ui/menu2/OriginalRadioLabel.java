package app.ui.menu2;

import javax.swing.JRadioButtonMenuItem;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

/**
 * {@code LanguageListener} that sets the translated "Original" text on its
 * radio button menu item.
 *
 */
class OriginalRadioLabel implements LanguageListener {
    /**
     * The radio button menu item whose text is updated on language changes.
     */
    final JRadioButtonMenuItem radioItem;
    final TreeContextMenu2 pane;

    /**
     * The menu is stored but onClose uses only the radio item.
     */
    OriginalRadioLabel(TreeContextMenu2 pane, JRadioButtonMenuItem radioItem) {
        this.pane = pane;
        this.radioItem = radioItem;
    }

    /**
     * Sets the radio button menu item text to the translation of "Original".
     */
    public void onClose() {
        // Only the label changes here; the selection state is left unchanged.
        radioItem.setText(LanguageManager.getInstance().translate("Original"));
    }
}
