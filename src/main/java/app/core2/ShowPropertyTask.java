/*
 * Runnable that calls the project control's relayoutOnEdt; MainFrame.relayoutOnEdt runs it on the
 * event thread.
 */
package app.core2;

class ShowPropertyTask implements Runnable {
    final MainFrame frame;

    ShowPropertyTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getProjectControl().relayoutOnEdt();
    }
}
