/*
 * Single-method callback that receives one SyncEvent per call.
 */
package vcs.sync;

public interface SyncListener {
    void handle(SyncEvent syncEvent);
}
