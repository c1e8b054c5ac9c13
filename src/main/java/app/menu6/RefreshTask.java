/*
 * Rebuilds a RealnameComboBox's items once its constructor has queued this on the event thread.
 */
package app.menu6;

class RefreshTask implements Runnable {
  final RealnameComboBox owner;

  RefreshTask(RealnameComboBox owner) {
    this.owner = owner;
  }

  public void run() {
    owner.rebuildItems();
  }
}
