package teamwork.ui;

/**
 * Event-thread step that closes the dialog when the worker's task has ended.
 */
class AutoShowCheck implements Runnable {
  final TaskRunner task;

  AutoShowCheck(TaskRunner task) {
    this.task = task;
  } // AutoShowCheck

  public void run() {
    // close automatically unless a cancel is still waiting for confirmation
    if (!task.dialog.cancelPending) {
      task.dialog.close();
    }
  } // run
}
