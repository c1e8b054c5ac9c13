/*
 * A popup listener that PopupComboBox installs only when AppSettings reports VP as active. It
 * reapplies the application look and feel whenever the popup closes or is cancelled, and it does
 * nothing when the popup opens. The owning combo box is held as a field.
 */
package app.classifier.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import v.ui2.LookAndFeelManager;
import app.util.Logger;

class PopupLookAndFeelListener implements PopupMenuListener {
    final PopupComboBox owner;

    PopupLookAndFeelListener(PopupComboBox comboBox) {
        this.owner = comboBox;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    /**
     * Both closing callbacks share this method, so the look and feel is reapplied on either path.
     */
    private void resetLookAndFeel() {
        try {
            LookAndFeelManager.applyLookAndFeel();
        }
            // any failure is only logged so that a popup click never stops the application
            catch (Throwable e) {
                Logger.error("Cannot change VP LookAndFeel");
            }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        resetLookAndFeel();
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        resetLookAndFeel();
    }

}
