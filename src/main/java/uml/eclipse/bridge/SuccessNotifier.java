/*
 * Reports true to the owning SyncExportTask's callback; posted via Display.asyncExec when async.
 */
package uml.eclipse.bridge;

class SuccessNotifier implements Runnable {

    final SyncExportTask owner;

    SuccessNotifier(SyncExportTask syncExportTask) {
        owner = syncExportTask;
    }

    public void run() {
        owner.callback.onComplete(true);
    }

}
