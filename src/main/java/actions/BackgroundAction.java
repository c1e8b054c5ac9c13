/*
 * Resets the shared action state on a separate thread, but only when the event's project already
 * has a project file. The action is enabled only for a project that is present in the event, is
 * not registered, and has no unsaved changes.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import ark.refactor.BaseAction;
import ark.refactor.ProjectState;
import app.arm.IdeUtils;
import app.arm.ClassNameFacade;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class BackgroundAction extends BaseAction implements ActionHandler {
    public void actionPerformed(AnActionEvent event) {
        // Each call starts a fresh thread that calls performAction, so the reset runs off the
        // calling thread.
        new Thread(new BackgroundRunnable(this, event)).start();
    }

    public void performAction(AnActionEvent event) {
        try {
            Project currProj = (Project) event.getDataContext().getData("project");
            ProjectState.getInstance().setProject(currProj);

            // do nothing if project not found
            IdeUtils ideUtils = IdeUtils.getInstance();
            String configPath = ideUtils.findProjectFilePath(currProj);

            // A null path means no project file was found, so nothing is reset.
            if (configPath != null) {
                // project file found... reset
                new ResetAction().performAction(event);
            }
        }
        catch (Exception ex) {
            // Any failure during the lookup or the reset is logged as a warning and not rethrown.
            Logger.logWarning(ex);
        }
    }

    public boolean isEnabled(AnActionEvent event) {
        Project currProj = (Project) event.getDataContext().getData("project");
        // Without a project in the event context the action is disabled.
        if(currProj == null)
            return false;

        // not available for registered projects
        String projectPath = IdeBridge.getInstance().getProjectPath(currProj);
        if(ClassNameFacade.isRegistered(projectPath))
            return false;

        // get the project doc state...
        return !getState().getController().getProjectManager().isModified();
    }
}
