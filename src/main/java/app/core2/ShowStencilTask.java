/*
 * Runnable that calls the project control's flushEdits; MainFrame.flushEdits runs it on the event
 * thread and waits.
 */
package app.core2;

class ShowStencilTask implements Runnable {
    final MainFrame frame;

    ShowStencilTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getProjectControl().flushEdits();
    }
}
