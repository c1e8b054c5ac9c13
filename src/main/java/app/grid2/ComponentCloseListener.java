/*
 * Closes its edit session, leaving focus where it is, when onUndoFocus is called; open sets it as
 * a FractionalButton's delegate.
 */
package app.grid2;

import app.undo4.FocusUndoAware;

class ComponentCloseListener implements FocusUndoAware {
    final CellEditSession session;

    ComponentCloseListener(CellEditSession session) {
        this.session = session;
    }

    public void onUndoFocus() {
        session.close(false);
    }
}
