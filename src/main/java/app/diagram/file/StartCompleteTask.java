/*
 * Open callback that installs the project lifecycle listener, then marks the plugin started.
 */
package app.diagram.file;

class StartCompleteTask implements Runnable {
    final SyncPlugin owner;

    StartCompleteTask(SyncPlugin owner) {
        this.owner = owner;
    }

    public void run() {
        owner.getSession().installListener();
        owner.started = true;
    }
}
