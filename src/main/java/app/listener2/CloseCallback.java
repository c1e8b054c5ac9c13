package app.listener2;

import app.model.DiagramState;

/**
 * Resets the diagram's state to null once its editors are closed.
 */
class CloseCallback implements Runnable {
    final CloseFileEditorsTask task;

    CloseCallback(CloseFileEditorsTask task) {
        this.task = task;
    }

    public void run() {
        task.element.setState((DiagramState) null);
    }
}
