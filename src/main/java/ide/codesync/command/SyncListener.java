package ide.codesync.command;

import v.action.ActionBase;

/**
 * Syncable Command Handler registration interface
 */
public interface SyncListener {
    
    /**
     * called after a command being run.
     * @param commit the command being run
     */
    public void onCommitted(ActionBase commit);

}
