/*
 * Runs on the Swing thread after a save. It marks the IDE busy so that saves caused by the sync
 * are not queued again, asks the UpdatePrompt for confirmation, and syncs every pending object to
 * the session project if confirmed.
 */
package app.project.sync;

import app.core.BusyFlag;
import app.core.IdeSession;
import app.codegen.sync.SessionState;
import app.util.Logger;

class UpdateTask implements Runnable {

    final ModifiedNodeListener listener;

    UpdateTask(ModifiedNodeListener aParent) {
        listener = aParent;
    }

    public void run() {
        try {
            BusyFlag.getInstance().markBusy();
            if (listener.owner.confirmUpdate()) {
                IdeSession.getInstance().getProjectService().syncFiles(listener.owner.pendingObjects.toArray(), SessionState.getInstance().getProject(), false);
            }
            // The queue is cleared even when the update is declined, so refused objects are not
            // offered again.
            listener.owner.pendingObjects.clear();
        } catch (Exception e) {
            // Updating and busy are reset below in every case, so later saves still
            // schedule a task.
            Logger.logException(e);
        } finally {
            UpdatePrompt.updating = false;
            BusyFlag.getInstance().markIdle();
        }
    }
}
