/*
 * Drains the shared queue of modified project objects on the event thread. With the busy flag set,
 * it reverses the queued objects into the current document when the state reports ready, then
 * clears the queue.
 */
package app.windows;

import app.core.BusyFlag;
import app.menu3.DocumentSession;
import app.view.SdeApplication;
import app.util.Logger;

class PendingSaveTask implements Runnable {

    final ModifiedListener owner;

    PendingSaveTask(ModifiedListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        try {
            BusyFlag.getInstance().markBusy();
            if (owner.state.isReady()) {
                SdeApplication.getInstance().getUmlController().getCodeSync().reverseFiles(
                        owner.state.pendingModified.toArray(),
                        DocumentSession.getInstance().getCurrentDoc(),
                        false);
            }
            // Cleared even when the state is not ready, so objects queued before then are dropped;
            // an exception from reverseFiles skips this and keeps the queue.
            owner.state.pendingModified.clear();
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        // Reset outside the try, so a failed run still lets later changes schedule a new task.
        EditorSyncState.refreshing = false;
        BusyFlag.getInstance().markIdle();
    }
}
