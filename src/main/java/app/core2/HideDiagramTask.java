/*
 * Runnable that hides the diagram through the project's diagram pane; MainFrame.hideDiagramPane
 * runs it on the event thread.
 */
package app.core2;

class HideDiagramTask implements Runnable {
    final MainFrame frame;

    HideDiagramTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getDiagramPane().hideDiagram();
    }
}
