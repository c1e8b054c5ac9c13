package app.projectactions;

import app.codegen.sync.ActionState;
import app.core.IdeSession;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;

/**
 * Runnable takes care of getting called after action has been triggered.
 */
final class OpenProjectRunnable implements Runnable
{
 public void run()
  {
    // Same sequence as the new-project task, but no exception is caught, so a failure propagates
    // to whichever thread runs this.
    if(IdeVersion.isPreviousIde())
     {
       SyncServices.getSyncUpdater().refresh();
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
}
