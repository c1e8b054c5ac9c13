package app.sync7;

import app.sync5.SyncCoordinator;

/**
 * Adds no members of its own; serves as the coordinator type passed to package synchronization.
 */
public class SyncBase extends SyncCoordinator {
}
