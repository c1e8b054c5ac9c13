/*
 * Requests keyboard focus for the owning editor's check box when run.
 */
package app.classifier.ui;

class FocusRunnable implements Runnable {
  final CheckBoxEditor owner;

  FocusRunnable(CheckBoxEditor owner) {
    this.owner = owner;
  }

  public void run() {
    owner.checkBox.requestFocus();
  }
}
