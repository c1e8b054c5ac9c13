/*
 * Raises the main window to the front first, then requests focus for its content pane.
 */
package app.diagram11;

class FrontAndFocusTask implements Runnable {
    final MainWindow frame;

    FrontAndFocusTask(MainWindow frame2) {
        this.frame = frame2;
    }

    public void run() {
        this.frame.toFront();
        this.frame.getContentPane().requestFocus();
    }
}
