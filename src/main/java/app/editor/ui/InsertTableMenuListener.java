/*
 * Popup listener for the insert-table grid popup; it sends focus back to the editor only when the
 * popup hides.
 */
package app.editor.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class InsertTableMenuListener implements PopupMenuListener {
    final InsertTableAction action;

    InsertTableMenuListener(InsertTableAction lAction) {
        this.action = lAction;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent lPopupMenuEvent) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent lPopupMenuEvent) {
        // Posted rather than run at once, so focus is requested after the popup has finished
        // closing.
        SwingUtilities.invokeLater(new FocusEditorAfterMenuTask(this));
    }

    public void popupMenuCanceled(PopupMenuEvent lPopupMenuEvent) {
    }
}
