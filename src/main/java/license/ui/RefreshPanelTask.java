/*
 * Resizes the license info dialog, reached through the fetcher's panel, once FloatingKeyFetcher
 * queues this task on the event thread.
 */
package license.ui;

class RefreshPanelTask
    implements Runnable {
    final FloatingKeyFetcher owner;
    RefreshPanelTask(FloatingKeyFetcher thread) {
        this.owner = thread;
    }

    public void run() {
        owner.owner.parent.updateSize();
    }
}
