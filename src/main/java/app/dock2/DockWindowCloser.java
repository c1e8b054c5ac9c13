package app.dock2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the dock frame when its window is closed.
 */
class DockWindowCloser extends WindowAdapter {
    final DockFrame frame;

    DockWindowCloser(DockFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        frame.dispose();
    }
}
