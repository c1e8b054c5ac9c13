/*
 * Re-enables the row action editor's preview button when run, queued on the event thread after the
 * editor disables it.
 */
package app.buy;

class PreviewEnabler implements Runnable {
  final RowActionCellEditor owner;

  PreviewEnabler(RowActionCellEditor owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.previewButton.setEnabled(true);
  }
}
