/*
 * Runnable that calls updateUI on the owner's panel field whenever run.
 */
package app.conflict;

class UiRefreshRunnable implements Runnable {

  final PropertyConflictPanel owner;

  UiRefreshRunnable(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void run() {
    owner.panel.updateUI();
  }
}
