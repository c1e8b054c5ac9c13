/*
 * Runnable that moves keyboard focus to the dialog's text area when run.
 */
package app.propertyeditor;

class FocusTextAreaTask implements Runnable {
  final EditValueDialog2 dialog;

  FocusTextAreaTask(EditValueDialog2 dialog) {
    this.dialog = dialog;
  }

  public void run() {
    this.dialog.textArea.requestFocus();
  }

}
