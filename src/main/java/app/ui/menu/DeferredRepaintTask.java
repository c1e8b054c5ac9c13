package app.ui.menu;

import javax.swing.SwingUtilities;

/**
 * Posted by visualizeLink after the indirect-reference message; queues
 * {@link ModelRepaintTask} on a later event dispatch cycle.
 */
class DeferredRepaintTask implements Runnable {
    final LinkVisualizer owner;

    DeferredRepaintTask(LinkVisualizer owner) {
        this.owner = owner;
    }

    public void run() {
        // Posting again delays the refresh one more dispatch cycle.
        SwingUtilities.invokeLater(new ModelRepaintTask(this));
    }
}
