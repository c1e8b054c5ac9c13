/*
 * Runnable that shows the diagram through the project's diagram pane; MainFrame.showDiagramPane
 * runs it on the event thread.
 */
package app.core2;

class ShowDiagramTask implements Runnable {
    final MainFrame frame;

    ShowDiagramTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getDiagramPane().showDiagram();
    }
}
