/*
 * Marker type with no methods for events passed to SyncListener.handle.
 */
package vcs.sync;

public interface SyncEvent {
}
