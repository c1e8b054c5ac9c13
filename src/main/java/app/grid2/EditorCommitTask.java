/*
 * Deferred step queued by Escape in EditorKeyListener: it tells the owner's handler, cast to
 * Notifier, that work starts and then ends the compound edit.
 */
package app.grid2;

import app.undo.CompoundEdit;
import app.split.Notifier;

class EditorCommitTask implements Runnable {
    final CompoundEdit compound;
    final EditorKeyListener keyListener;

    EditorCommitTask(EditorKeyListener keyListener, CompoundEdit compound) {
        this.keyListener = keyListener;
        this.compound = compound;
    }

    public void run() {
        ((Notifier) keyListener.session.owner.handler).notifyStart();
        compound.end();
    }
}
