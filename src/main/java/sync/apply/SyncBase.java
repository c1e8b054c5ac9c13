package sync.apply;

import app.sync5.SyncCoordinator;

/**
 * Adds no members; it exists so package synchronization can take a typed coordinator.
 */
public class SyncBase extends SyncCoordinator
{

}
