/*
 * Re-fires the pane component's "DockableFrameActive" property change once the docking manager has
 * finished sliding out an autohidden frame.
 */
package app.diagram11;

import com.jidesoft.docking.DockingManager;

import javax.swing.SwingUtilities;

class AutohideCheckTask implements Runnable {
    final FrameActivationListener listener;
    final DockingManager manager;

    AutohideCheckTask(FrameActivationListener listener2, DockingManager manager2) {
        this.listener = listener2;
        this.manager = manager2;
    }

    public void run() {
        // Wait until the autohide animation has finished before announcing activation
        if (this.manager.isAutohideShowingInProgress()) {
            // Queues this same instance again, so the check repeats on each later event-queue pass
            // until the slide ends.
            SwingUtilities.invokeLater(this);
        } else {
            this.listener.panel.getComponent().firePropertyChange("DockableFrameActive", false, true);
        }
    }
}
