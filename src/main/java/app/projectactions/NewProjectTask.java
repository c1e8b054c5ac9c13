/*
 * Background thread started by NewProjectAction.perform. Inside the IDE it refreshes the sync
 * updater, starts syncing the currently selected file and refreshes the model. In the standalone
 * application it opens the project whose name and path ProjectFileHelper reports, refreshes the
 * model and clears the pending flag.
 */
package app.projectactions;

import app.codegen.sync.ActionState;
import app.core.IdeSession;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.util.Logger;

/**
 * Thread takes care of getting called after action has been triggered.
 */
final class NewProjectTask extends Thread
{
 @Override
 public void run()
  {
    try
     {
       if(IdeVersion.isPreviousIde())
	{
	  SyncServices.getSyncUpdater().refresh();
          // updateCurrentFile is queried again here, so it reflects the selection at run time, not
          // when isEnabled ran.
          SyncServices.getSyncState().startSync(ProjectNodes.getInstance().updateCurrentFile());
	  IdeSession.getInstance().getModelActions().refreshModel();
	}
       else // Standalone application
	{
	   ProjectFileHelper.getInstance().openProject(ProjectFileHelper.getInstance().getProjectName(),ProjectFileHelper.getInstance().getProjectPath());
	   IdeSession.getInstance().getModelActions().refreshModel();
	   // Finish the pending processing within the app
	   ActionState.getInstance().setPending(false);
	}

     }
    catch(Exception e)
     {
       // Any exception from either path is logged here and ends the thread without being rethrown.
       Logger.logException(e);
     }
 }
}
