package app.notify;

/**
 * Ends a comparison that could not be shown: disposes its views and puts back the left component.
 */
class CompareCleanup implements Runnable {
    final CompareTask task;

    CompareCleanup(CompareTask task) {
        this.task = task;
    }

    public void run() {
        task.owner.dispose();
    }
}
