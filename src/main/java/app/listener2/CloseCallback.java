/*
 * Sets the state of the task's diagram to 0 when run from the Swing event queue.
 */
package app.listener2;


class CloseCallback implements Runnable {
    final CloseFileEditorsTask task;

    CloseCallback(CloseFileEditorsTask task) {
        this.task = task;
    }

    public void run() {
        task.element.setState(0);
    }
}
