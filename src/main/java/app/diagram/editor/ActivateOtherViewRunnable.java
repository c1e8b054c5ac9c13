/*
 * Makes the listener's view hold the live content again. The previously active view first gets a
 * snapshot of itself, and then the listener's view becomes active and repopulates its own frame.
 */
package app.diagram.editor;

class ActivateOtherViewRunnable implements Runnable {
    final ModelElement2 view;
    final WindowActivationListener listener;

    ActivateOtherViewRunnable(WindowActivationListener listener, ModelElement2 view) {
        this.listener = listener;
        this.view = view;
    }

    public void run() {
        // Null when no view of this class was active; only the reclaim steps then run.
        if (this.view != null) {
            this.view.switchView(this.view, true);
        }

        this.listener.view.setActive();
        this.listener.view.switchView(this.listener.view, false);
    }
}
