/*
 * Re-enables the cell editor's revert button when run, queued on the event thread after the editor
 * disables it.
 */
package app.buy;

class RevertEnabler implements Runnable {
  final RevisionCellEditor owner;

  RevertEnabler(RevisionCellEditor owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.revertButton.setEnabled(true);
  }
}
