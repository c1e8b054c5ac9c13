/*
 * Runnable that shows the model through the project's diagram pane; MainFrame.showModel runs it on
 * the event thread.
 */
package app.core2;

class ShowModelTask implements Runnable {
    final MainFrame frame;

    ShowModelTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getDiagramPane().showModel();
    }
}
