/*
 * Moves keyboard focus to RepoDialog's password field; RepoDialog queues it with invokeLater.
 */
package cvs.ui;

class FocusRunnable implements Runnable {
  final RepoDialog dialog;

  FocusRunnable(RepoDialog dialog) {
    this.dialog = dialog;
  }

  public void run() {
    dialog.passwordField.requestFocus();
  }
}
