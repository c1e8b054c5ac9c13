/*
 * Wraps a Runnable so UiThreadRunner can pass it to Mutex.EVENT.readAccess; run forwards to the
 * wrapped task, and the owner is only stored.
 */
package app.windows;

class DelegatingRunnable implements Runnable {
    final Runnable task;
    final UiThreadRunner owner;

    DelegatingRunnable(UiThreadRunner owner, Runnable r) {
        this.owner = owner;
        task = r;
    }

    public void run() {
        task.run();
    }
}
