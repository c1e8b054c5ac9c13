/*
 * Toolbar action that calls revert() on the diagram controller's panel while the SyncPlugin
 * session is synced. isAvailable is gated by the commit flag instead of the teamwork flag. It also
 * requires the application, controller and model to exist, a non-empty project-info path, a synced
 * session and a panel that reports isRemote.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramController;
import app.view.SdeApplication;
import app.project.Project2;
import app.project.ProjectInfo;

public class CommitAction extends ToolbarAction {
   public CommitAction()
   {
      super("icons/teamworkserver/CheckIn.png");
   }

   protected String getBaseText()
   {
      return LanguageManager.getInstance().translate("Commit...");
   }

   public void perform(AnActionEvent action)
   {
      // If the session is not synced, the click is ignored and no panel method runs.
      if (SyncPlugin.getInstance().isSessionSynced()) {
         SdeApplication.getInstance().getUmlController().getPanel().revert();
      }

   }

    public boolean isAvailable(AnActionEvent event)
    {        
        // This check uses commitEnabled, whereas the sibling teamwork actions read
        // teamworkEnabled, so this action can be toggled separately.
        if ( PlatformFlags.commitEnabled ) {  
            if (null != SdeApplication.getInstance()) {
                if (null != SdeApplication.getInstance().getUmlController()) {
                    DiagramController controller = SdeApplication.getInstance().getUmlController();
                    Project2 p2 = controller.getModel();
            		if (null != p2) {
            			ProjectInfo projectInfo = p2.getProjectInfo();
                        // getPath runs only when projectInfo is non-null.
                        String path = (projectInfo != null) ? projectInfo.getPath() : null;
                        // The path tests come first, so isSessionSynced and isRemote are consulted
                        // only for a project with a non-empty path.
                        if ((path != null) && (!path.equals("")) && 
                                SyncPlugin.getInstance().isSessionSynced() && 
                                (controller.getPanel().isRemote())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
