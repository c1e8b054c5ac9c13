/*
 * Toolbar action that calls fetch() on the diagram controller's panel while the SyncPlugin session
 * is synced. isAvailable requires the teamwork flag, a non-null application, controller and model,
 * a non-empty project-info path, a synced session and a panel that reports isOnline.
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

public class SwitchAction extends ToolbarAction {
   public SwitchAction()
   {
      super("icons/teamworkserver/Switch.png");
   }

   protected String getBaseText()
   {
      return LanguageManager.getInstance().translate("Switch...");
   }

   public void perform(AnActionEvent action)
   {
      // If the session is not synced, perform does nothing.
      if (SyncPlugin.getInstance().isSessionSynced()) {
         SdeApplication.getInstance().getUmlController().getPanel().fetch();
      }
   }

   public boolean isAvailable(AnActionEvent event)
   {
	   if ( PlatformFlags.teamworkEnabled ) {  
	        // A null application or controller at any step makes the method fall through to false.
	        if (null != SdeApplication.getInstance()) {
	            if (null != SdeApplication.getInstance().getUmlController()) {
	                DiagramController controller = SdeApplication.getInstance().getUmlController();
	                Project2 p2 = controller.getModel();
	        		if (null != p2) {
	        			ProjectInfo projectInfo = p2.getProjectInfo();
	                    // getPath runs only when projectInfo is non-null; otherwise path stays null.
	                    String path = (projectInfo != null) ? projectInfo.getPath() : null;
	                    // The panel's isOnline is asked only after a non-empty path and a synced
	                    // session are confirmed.
	                    if ((path != null) && (!path.equals("")) && 
	                            SyncPlugin.getInstance().isSessionSynced() && 
	                            (controller.getPanel().isOnline())) {
	                        return true;
	                    }
	                }
	            }
	        }
	    }
	    return false;
   }

}
