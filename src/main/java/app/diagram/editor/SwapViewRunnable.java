/*
 * Swing-thread task that refills the view's AWT frame with content from the owner and makes its
 * AWT host the top control. It then queues the SWT relayout.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;

class SwapViewRunnable implements Runnable {
    final ModelElement2 view;
    final ModelElement2 owner;

    SwapViewRunnable(ModelElement2 owner, ModelElement2 view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        this.view.awtFrame.removeAll();
        // The owner and the view can be the same view, as in ActivateOtherViewRunnable.
        this.owner.populateFrame(this.view.awtFrame);
        this.view.stackLayout.topControl = this.view.awtHostPanel;
        // The SWT layout is handed to the job runner instead of being done here on the Swing
        // thread.
        JobRunner.getInstance().dispatch(new LayoutRefreshRunnable(this), true);
    }
}
