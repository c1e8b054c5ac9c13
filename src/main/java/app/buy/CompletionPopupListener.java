/*
 * Sets the popup's minimum height to its preferred height capped at 100, e.g. 180x240 becomes a
 * minimum of 180x100 while 180x60 stays. When the popup hides or is cancelled, the search panel
 * clears its selection, which shows all overlays again.
 */
package app.buy;

import com.jidesoft.popup.JidePopup;

import java.awt.Dimension;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class CompletionPopupListener implements PopupMenuListener {

    final JidePopup popup;
    final CompletionHints owner;

    CompletionPopupListener(final CompletionHints completionHints, final JidePopup popup) {
        super();
        this.owner = completionHints;
        this.popup = popup;
    }

    public void popupMenuWillBecomeVisible(final PopupMenuEvent popupMenuEvent) {
        Dimension d = popup.getPreferredSize();
        popup.setMinimumSize(new Dimension(d.width, Math.min(d.height, 100)));
    }

    public void popupMenuWillBecomeInvisible(final PopupMenuEvent popupMenuEvent) {
        owner.owner.clearSelection();
    }

    public void popupMenuCanceled(final PopupMenuEvent popupMenuEvent) {
        owner.owner.clearSelection();
    }
}
