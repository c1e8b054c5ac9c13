package app.grid2;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.config.AppSettings;

/**
 * Suppresses the editor's focus handler while a popup menu is visible and
 * returns the focus to the editor when the menu closes.
 */

class PopupMenuHandler2 implements PopupMenuListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a popup handler for the specified editor.
     */
    PopupMenuHandler2(ProcedureCanvas canvas) {
        // Kept to reach the editor's focus handler and to give focus back.
        editor = canvas;
    }
    
    /**
     * @see PopupMenuListener#popupMenuCanceled(PopupMenuEvent)
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
        // Focus is returned only when isSdeVpActive is false; invokeLater lets the menu finish
        // closing first.
        if (!AppSettings.getInstance().isSdeVpActive()) {
            SwingUtilities.invokeLater(new PopupCancelFocusTask(this));
        }
        // Suppression is lifted at once, so focus loss after this clears the selection again.
        editor.getFocusHandler().setSuppressed(false);
    }
    
    /**
     * @see PopupMenuListener#popupMenuWillBecomeInvisible(PopupMenuEvent)
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (!AppSettings.getInstance().isSdeVpActive()) {
            // Same deferred focus return as on cancel.
            SwingUtilities.invokeLater(new PopupHideFocusTask(this));
        }
        editor.getFocusHandler().setSuppressed(false);
    }
    
    /**
     * @see PopupMenuListener#popupMenuWillBecomeVisible(PopupMenuEvent)
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // While the menu shows, moving focus to it must not clear the selection.
        editor.getFocusHandler().setSuppressed(true);
    }
    
}
