/*
 * Runnable that calls the project control's refreshViewsOnEdt; MainFrame.refreshViewsOnEdt runs it
 * on the event thread.
 */
package app.core2;

class ShowOrmTask implements Runnable {
    final MainFrame frame;

    ShowOrmTask(MainFrame frame) {
        this.frame = frame;
    }

    public void run() {
        this.frame.getProject().getProjectControl().refreshViewsOnEdt();
    }
}
