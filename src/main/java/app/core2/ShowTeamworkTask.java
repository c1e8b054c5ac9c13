/*
 * Runnable that calls the project control's showModelTree; MainFrame.showModelTree runs it on the
 * event thread.
 */
package app.core2;

class ShowTeamworkTask implements Runnable {
    final MainFrame frame;

    ShowTeamworkTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getProjectControl().showModelTree();
    }
}
