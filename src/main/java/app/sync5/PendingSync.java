/*
 * Records a sync item with its target container and sink so SyncCoordinator can run it later via
 * runWith; syncItem is package-visible because cancelPending reads it.
 */
package app.sync5;

import app.base3.Sink;
import app.diff.SyncItem;
import app.model3.ModelContainer;

public class PendingSync {
  final SyncItem syncItem;

  private final ModelContainer target;

  private final Sink monitor;

  PendingSync(SyncItem n, ModelContainer target, Sink m) {
    this.syncItem = n;
    this.target = target;
    this.monitor = m;
  }

  final void runWith(SyncCoordinator q) {
    SyncCoordinator.runSynchronization(this.syncItem, this.target, this.monitor,
        q);
  }

  public ModelContainer getTarget() {
    return this.target;
  }
}
