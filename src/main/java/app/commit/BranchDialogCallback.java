/*
 * Hooks that a dialog calls for each RemoteItem: to decide checkout, file path, working copy name
 * and id, to mark an entry updated, and to pass back a RepositoryService result.
 */
package app.commit;

import app.vcs.model.RemoteItem;

public interface BranchDialogCallback {

  public void handleResult( RepositoryService service );
  
  public boolean shouldCheckOut( RemoteItem entry );
  
  public String getFilePath( RemoteItem entry );
  
  public String getWorkingCopyName( RemoteItem entry );
  
  public void markUpdated( RemoteItem entry );
  
  public String getEntryId( RemoteItem entry );
}
