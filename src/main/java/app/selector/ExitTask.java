/*
 * A Runnable that hides the given frame and then ends the JVM with status 0.
 */
package app.selector;

import javax.swing.JFrame;

final class ExitTask implements Runnable {
    final JFrame frame;

    ExitTask(JFrame frame) {
        this.frame = frame;
    }

    public void run() {
        frame.setVisible(false);
        System.exit(0);
    }
}
