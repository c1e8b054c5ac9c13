/*
 * Reapplies the application look and feel whenever a combo popup closes, whether it is hidden or
 * canceled; nothing happens when it opens.
 */
package app.propertyeditor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import v.ui2.LookAndFeelManager;
import app.util.Logger;

final class LookAndFeelResetListener implements PopupMenuListener {

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    private void resetLookAndFeel() {
        try {
            LookAndFeelManager.applyLookAndFeel();
        } catch (Throwable t) {
            Logger.error("Cannot change VP LookAndFeel"); //$NON-NLS-1$
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        resetLookAndFeel();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        resetLookAndFeel();
    }
}
