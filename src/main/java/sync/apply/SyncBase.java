package sync.apply;

import app.sync5.SyncCoordinator;

/**
 * The coordinator package synchronization takes; apply is synchronize under the name the IDE's
 * class sync calls it by.
 */
public class SyncBase extends SyncCoordinator
{
  public void apply(app.diff.SyncItem item, app.model3.ModelContainer container, app.base3.Sink sink)
  {
    synchronize(item, container, sink);
  }

  /** Runs the items still held back once the synchronization is done. */
  public void finish()
  {
    cancelPending();
  }

  /** The same, under the name the IDE's package sync calls it by. */
  public void apply()
  {
    finish();
  }
}
