/*
 * Toolbar action that calls merge() on the diagram controller's panel while the SyncPlugin session
 * is synced. isAvailable requires the teamwork flag, a non-null application, controller and model,
 * a non-empty project-info path, a synced session and a panel that reports isReadOnly.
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

public class MergeAction extends ToolbarAction {
   public MergeAction()
   {
      super("icons/teamworkserver/Merge.png");
   }

   protected String getBaseText()
   {
      return LanguageManager.getInstance().translate("Merge...");
   }

   public void perform(AnActionEvent action)
   {
      // When the session is not synced, perform returns without calling the panel.
      if (SyncPlugin.getInstance().isSessionSynced()) {
         SdeApplication.getInstance().getUmlController().getPanel().merge();
      }
   }

   public boolean isAvailable(AnActionEvent event)
   {
	   if ( PlatformFlags.teamworkEnabled ) {  
	        // Each nested null check protects the call in the next line. A missing application,
	        // controller or model makes the method return false.
	        if (null != SdeApplication.getInstance()) {
	            if (null != SdeApplication.getInstance().getUmlController()) {
	                DiagramController controller = SdeApplication.getInstance().getUmlController();
	                Project2 p2 = controller.getModel();
	        		if (null != p2) {
	        			ProjectInfo projectInfo = p2.getProjectInfo();
	                    // The path is read only when projectInfo is present.
	                    String path = (projectInfo != null) ? projectInfo.getPath() : null;
	                    // The tests are evaluated left to right and stop at the first false, so
	                    // isReadOnly is asked only when the path and session tests pass.
	                    if ((path != null) && (!path.equals("")) && 
	                            SyncPlugin.getInstance().isSessionSynced() && 
	                            (controller.getPanel().isReadOnly())) {
	                        return true;
	                    }
	                }
	            }
	        }
	    }
	    return false;
   }
}
