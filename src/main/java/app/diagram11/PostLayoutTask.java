/*
 * Finishes a layout switch on a later event-queue pass. It validates the window, refreshes the
 * action state and item "e110", and shows the ribbon unless a non-floatable full-screen pane is in
 * place.
 */
package app.diagram11;

import ui.model.ToolItem2;

class PostLayoutTask implements Runnable {
    final LayoutSwitchTask task;

    PostLayoutTask(LayoutSwitchTask task2) {
        this.task = task2;
    }

    public void run() {
        try {
            this.task.frame.validate();
            if (this.task.frame.actionListener != null) {
                this.task.frame.actionListener.refreshState();
            }
            ((ToolItem2) this.task.frame.modelContext.getItem("e110")).notifyUpdate();
            if (this.task.frame.ribbonPanel != null) {
                boolean visible = true;
                if (this.task.frame.fullScreenHolder != null) {
                    visible = this.task.frame.fullScreenHolder.isFloatable();
                }
                this.task.frame.ribbonPanel.setVisible(visible);
            }
        } finally {
            // The running flag is cleared even if one of the steps above throws.
            this.task.frame.running = false;
        }
    }
}
