/*
 * Popup listener for the column list panel. It suppresses the owner's focus listener while a popup
 * is visible and lifts the suppression when the popup is hidden or cancelled. On hiding or
 * cancelling it also removes itself from the source popup, so it must be added again for each
 * popup. It returns focus to the owner unless AppSettings reports isSdeVpActive.
 */
package app.grid2;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.config.AppSettings;

class PopupMenuHandler implements PopupMenuListener {
    final ColumnListPanel owner;

	PopupMenuHandler(ColumnListPanel owner) {
		this.owner = owner;
    }

	/** Responds to popup menus being cancelled. */
    public void popupMenuCanceled(PopupMenuEvent e) {
    	if (!AppSettings.getInstance().isSdeVpActive()) {
    		owner.requestFocus();
    	}
        Object src = e.getSource();

        if (src instanceof JPopupMenu) {
            ((JPopupMenu)src).removePopupMenuListener(this);
        }

        owner.getFocusListener().setSuppressed(false);
    }

    /** Responds to popup menus being hidden. */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    	if (!AppSettings.getInstance().isSdeVpActive()) {
    		owner.requestFocus();
    	}
        Object src = e.getSource();

        if (src instanceof JPopupMenu) {
            ((JPopupMenu)src).removePopupMenuListener(this);
        }

        owner.getFocusListener().setSuppressed(false);
    }

    /** Responds to popup menus becoming visible. */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        owner.getFocusListener().setSuppressed(true);
    }
}
