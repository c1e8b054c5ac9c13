/*
 * Relays onUndoFocus to the owning TextFieldPart's current listener, looked up on each call; with
 * none set, nothing happens.
 */
package app.diagram.erd;

import app.undo4.FocusUndoAware;

class OwnerForwarder implements FocusUndoAware {

    final TextFieldPart owner;

    OwnerForwarder(TextFieldPart owner) {
        this.owner = owner;
    }

    @Override
    public void onUndoFocus() {
        FocusUndoAware l = owner.getListener();
        if (null != l) {
            l.onUndoFocus();
        }
    }
}
