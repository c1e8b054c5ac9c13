/*
 * Runnable that validates the main window's component layout when run.
 */
package app.diagram11;

class ValidateTask implements Runnable {
    final MainWindow frame;

    ValidateTask(MainWindow frame2) {
        this.frame = frame2;
    }

    public void run() {
        this.frame.validate();
    }
}
