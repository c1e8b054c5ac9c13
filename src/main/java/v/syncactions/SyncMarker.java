/*
 * Empty tag interface; SyncHandler checks for it in beforeExecuteAction.
 */
package v.syncactions;

public interface SyncMarker {

}
