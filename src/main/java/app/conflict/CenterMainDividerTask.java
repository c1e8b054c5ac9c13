/*
 * Runnable that recentres the owning MergePanel's main split pane, read from the owner's field
 * when run.
 */
package app.conflict;

class CenterMainDividerTask implements Runnable {
  final MergePanel owner;

  CenterMainDividerTask(final MergePanel owner) {
    this.owner = owner;
  }

  public void run() {
    owner.splitPane.setDividerLocation(0.5);
  }
}
