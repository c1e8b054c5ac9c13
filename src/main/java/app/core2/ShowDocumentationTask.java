/*
 * Runnable that calls the project control's validateOnEdt; MainFrame.validateOnEdt runs it on the
 * event thread and waits.
 */
package app.core2;

class ShowDocumentationTask implements Runnable {
    final MainFrame frame;

    ShowDocumentationTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getProjectControl().validateOnEdt();
    }
}
