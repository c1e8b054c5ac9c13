package update.sync;

import app.sync5.SyncCoordinator;

/**
 * Synchronization context used by the update tasks.
 */
public class SyncContext extends SyncCoordinator
{
  
  //########## attributes ##########

  //########## constructors ##########

}
