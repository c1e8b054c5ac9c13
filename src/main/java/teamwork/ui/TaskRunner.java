/*
 * Worker started by ProgressDialog.show: it runs the task, sets finished, then posts AutoShowCheck
 * to close the dialog.
 */
package teamwork.ui;

import javax.swing.SwingUtilities;

class TaskRunner implements Runnable {
  final ProgressDialog dialog;

  TaskRunner(ProgressDialog dialog) {
    this.dialog = dialog;
  } // TaskRunner

  public void run() {
    dialog.handler.runTask();
    dialog.finished = true;
    SwingUtilities.invokeLater(new AutoShowCheck(this));
  } // run
}
