/*
 * Holds back at most one local-only and one remote-only sync item while queuing is on, and runs
 * items that are both local and remote at once. A second item of a kind already held switches
 * queuing off for good, runs the held item and then the new one; from then on every item runs
 * immediately. cancelPending flushes whatever is still held.
 */
package app.sync5;

import app.base3.Sink;
import app.diff.SyncItem;
import app.model3.ModelContainer;
import app.model3.Namespace;

public abstract class SyncCoordinator {
  private PendingSync remoteQueue;
  private PendingSync localQueue;
  private boolean synchronizing;

  public SyncCoordinator() {
    this.synchronizing = true;
  }

  public void synchronize(SyncItem n, ModelContainer c, Sink m) {
    boolean local = n.isLocal();
    boolean remote = n.isRemote();

    if (!this.synchronizing || (local && remote)) {
      SyncCoordinator.runSynchronization(n, c, m, this);
    }
    else if (local && !remote) {
      // E.g. local A is held; local B then runs A followed by B. A held remote item is not flushed
      // here and waits for cancelPending.
      if (this.localQueue != null) {
        this.synchronizing = false;
        this.localQueue.runWith(this);
        this.localQueue = null;
        SyncCoordinator.runSynchronization(n, c, m, this);
      }
      else {
        this.localQueue = new PendingSync(n, c, m);
      }
    }
    else if (!local && remote) {
      if (this.remoteQueue != null) {
        this.synchronizing = false;
        this.remoteQueue.runWith(this);
        this.remoteQueue = null;
        SyncCoordinator.runSynchronization(n, c, m, this);
      }
      else {
        this.remoteQueue = new PendingSync(n, c, m);
      }
    }
  }

  /**
   * Shows "Synchronize class: " plus the class name on the sink when both exist, then applies the
   * item and releases it.
   */
  static void runSynchronization(SyncItem n, ModelContainer c, Sink m,
      SyncCoordinator q) {
    String className = n.getClassName();

    if ((m != null) && (className != null)) {
      m.setMessage("Synchronize class: " + className);
    }

    n.applyTo(c, m, q);
    n.release();
  }

  /**
   * When both kinds are held, the local item's model node goes to the remote item and only the
   * remote one runs, dropping the local one unrun; held items run with a null coordinator.
   */
  public void cancelPending() {
    if ((this.remoteQueue != null) && (this.localQueue != null)) {
      Namespace model = this.localQueue.syncItem.getModelNode();

      this.remoteQueue.syncItem.setModelNode(model);
      this.remoteQueue.runWith(null);
      this.remoteQueue = null;
      this.localQueue = null;
    }
    else {
      if (this.remoteQueue != null) {
        this.remoteQueue.runWith(null);
        this.remoteQueue = null;
      }

      if (this.localQueue != null) {
        this.localQueue.runWith(null);
        this.localQueue = null;
      }
    }
  }

  public PendingSync getRemoteQueue() {
    return this.remoteQueue;
  }

  public PendingSync getLocalQueue() {
    return this.localQueue;
  }
}
