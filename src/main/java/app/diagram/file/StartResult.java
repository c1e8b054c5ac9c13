/*
 * Outcome of SyncPlugin.start; Canceled means the memory settings were not confirmed.
 */
package app.diagram.file;

public enum StartResult {
    Started,
    NotStarted,
    Canceled
}
