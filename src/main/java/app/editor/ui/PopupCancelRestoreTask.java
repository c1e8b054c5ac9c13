/*
 * Deferred step that puts back the editor's key listeners after a popup is cancelled.
 */
package app.editor.ui;

class PopupCancelRestoreTask implements Runnable {
    final PopupKeyListenerGuard guard;

    PopupCancelRestoreTask(PopupKeyListenerGuard lGuard) {
        this.guard = lGuard;
    }

    public void run() {
        this.guard.uninstall();
    }
}
