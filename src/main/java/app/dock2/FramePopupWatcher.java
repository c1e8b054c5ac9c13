/*
 * Copies whether a dock popup opened by FrameMouseWatcher is showing into the frame's popupVisible
 * flag; a cancelled menu still becomes invisible, so cancel needs no handling.
 */
package app.dock2;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class FramePopupWatcher implements PopupMenuListener {

    final FrameMouseWatcher owner;

    FramePopupWatcher(FrameMouseWatcher owner) {
        this.owner = owner;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        owner.frame.popupVisible = true;
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        owner.frame.popupVisible = false;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
