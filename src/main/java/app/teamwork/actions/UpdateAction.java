/*
 * Toolbar action that calls push() on the diagram controller's panel while the SyncPlugin session
 * is synced. isAvailable requires the teamwork flag, a non-null application, controller and model,
 * a non-empty project-info path and a synced session. No panel state is checked.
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

public class UpdateAction extends ToolbarAction
{
public UpdateAction()
{
super("icons/teamworkserver/Update.png");
}

protected String getBaseText()
{
     return LanguageManager.getInstance().translate("Update");
}
public void perform(AnActionEvent action)
{
    // An unsynced session makes the click a no-op.
    if (SyncPlugin.getInstance().isSessionSynced()) {
        SdeApplication.getInstance().getUmlController().getPanel().push();
    }
}

public boolean isAvailable(AnActionEvent event)
{
	if ( PlatformFlags.teamworkEnabled ) {  
        // The checks run in order from application to controller to model, and a null at any level
        // returns false.
        if (null != SdeApplication.getInstance()) {
            if (null != SdeApplication.getInstance().getUmlController()) {
                DiagramController controller = SdeApplication.getInstance().getUmlController();
                Project2 p2 = controller.getModel();
        		if (null != p2) {
        			ProjectInfo projectInfo = p2.getProjectInfo();
                    // The path is read only when projectInfo is non-null.
                    String path = (projectInfo != null) ? projectInfo.getPath() : null;
                    // Unlike the neighbouring actions, no panel state is tested, so any synced
                    // project with a non-empty path enables the action.
                    if ((path != null) && (!path.equals("")) && 
                            SyncPlugin.getInstance().isSessionSynced()) {
                        return true;
                    }
                }
            }
        }
    }
    return false;
}

}
