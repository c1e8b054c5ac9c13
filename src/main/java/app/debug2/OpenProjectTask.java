/*
 * Runnable that performs OpenProjectAction's open or close. The owner's current label selects
 * syncAndCheck for the open label; any other label closes the session under ComponentRegistryLock.
 * Afterwards the owner's wrapped action is refreshed. A failed refresh is logged on its own, while
 * any earlier exception is logged as fatal.
 */
package app.debug2;

import javax.swing.Action;

import app.util.Logger;
import app.menu3.ProjectSession;
import app.mitatec.ComponentRegistryLock;

class OpenProjectTask implements Runnable {

    final OpenProjectAction owner;

    OpenProjectTask(OpenProjectAction owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            ProjectSession session = ProjectSession.getInstance();

            // The label is read when the task runs, which may be on a background thread after
            // performAction has returned.
            String name = owner.getValue(Action.NAME).toString();
            if (name.equals(OpenProjectAction.OPEN_LABEL)) {
                OpenProjectAction.syncAndCheck();
            } else {
                // Unlock is in a finally block, so an exception from closeSession still releases
                // the lock before the outer handler catches it.
                ComponentRegistryLock.lock();
                try {
                    session.closeSession(true, true);
                } finally {
                    ComponentRegistryLock.unlock();
                }
            }
            try {
                if (owner.action != null) {
                    owner.action.updateState();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        } catch (Exception e) {
            Logger.logFatal(e);
        }
    }
}
