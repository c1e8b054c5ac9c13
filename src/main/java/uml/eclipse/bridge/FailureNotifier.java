/*
 * Reports false to the owning SyncExportTask's callback; posted via Display.asyncExec when async.
 */
package uml.eclipse.bridge;

class FailureNotifier implements Runnable {

    final SyncExportTask owner;

    FailureNotifier(SyncExportTask syncExportTask) {
        owner = syncExportTask;
    }

    public void run() {
        owner.callback.onComplete(false);
    }

}
