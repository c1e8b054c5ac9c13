package update.sync;

import app.sync5.SyncCoordinator;

/**
 * Synchronization context used by the update tasks.
 */
public class SyncContext extends SyncCoordinator
{
  
  //########## attributes ##########

  //########## constructors ##########

  /** Runs the items still held back once a synchronization has gone through all of its packages. */
  public void complete()
  {
    cancelPending();
  }

}
