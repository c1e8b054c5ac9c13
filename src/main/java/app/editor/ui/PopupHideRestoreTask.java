/*
 * Deferred step that puts back the editor's key listeners after a popup hides.
 */
package app.editor.ui;

class PopupHideRestoreTask implements Runnable {
    final PopupKeyListenerGuard guard;

    PopupHideRestoreTask(PopupKeyListenerGuard lGuard) {
        this.guard = lGuard;
    }

    public void run() {
        this.guard.uninstall();
    }
}
