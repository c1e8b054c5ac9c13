/*
 * Closes the edit session without returning focus when onUndoFocus is called; open sets it as the
 * listener of a TextFieldPart editor.
 */
package app.grid2;

import app.undo4.FocusUndoAware;

class DialogCloseListener implements FocusUndoAware {
    final CellEditSession session;

    DialogCloseListener(CellEditSession session) {
        this.session = session;
    }

    public void onUndoFocus() {
        session.close(false);
    }
}
