/*
 * A finish task queued by CollapsiblePanel.animateTo while an animation is running. Running it
 * posts an ExpandInvoker to the event dispatch thread.
 */
package app.license.ui;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class ExpandRunnable implements Runnable {

    final JComponent component;

    final CollapsiblePanel owner;

    ExpandRunnable(CollapsiblePanel owner, JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    /**
     * invokeLater means the queued animateTo runs on the event dispatch thread and after the
     * current event finishes.
     */
    public void run() {
        SwingUtilities.invokeLater(new ExpandInvoker(this));
    }
}
