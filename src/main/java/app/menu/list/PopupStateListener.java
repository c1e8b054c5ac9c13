/*
 * Keeps focus in step with the split button's popup. Showing the popup focuses the button so its
 * key listener receives keys, and hiding it clears every list selection and passes focus to the
 * button's parent.
 */
package app.menu.list;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupStateListener implements PopupMenuListener {

    final SplitMenuButton owner;

    PopupStateListener(SplitMenuButton menuButton) {

        owner = menuButton;
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        owner.selectionListener.clearAll();
        owner.getParent().requestFocus();
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        owner.requestFocus();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
