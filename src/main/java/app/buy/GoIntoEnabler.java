/*
 * Re-enables the row action editor's go button when run, queued on the event thread after the
 * editor disables it.
 */
package app.buy;

class GoIntoEnabler implements Runnable {
  final RowActionCellEditor owner;

  GoIntoEnabler(RowActionCellEditor owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.goButton.setEnabled(true);
  }
}
