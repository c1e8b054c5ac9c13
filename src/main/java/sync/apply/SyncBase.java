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
}
