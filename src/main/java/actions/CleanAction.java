/*
 * Creates a new project through the shared action state. It is enabled only when the relevant
 * project file does not exist yet on disk.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import java.io.File;

import ark.refactor.ActionState;
import ark.refactor.BaseAction;
import ark.refactor.ProjectState;
import app.arm.IdeUtils;
import app.util.Logger;

public class CleanAction extends BaseAction implements ActionHandler {

    public void actionPerformed(AnActionEvent event) {
        performAction(event);
    }

    public void performAction(AnActionEvent event) {
        try {
            Project currProj = (Project) event.getDataContext().getData("project");
            ProjectState.getInstance().setProject(currProj);
            ActionState state = getState();
            state.prepare();
            state.getController().getProjectManager().createProject(currProj);
        }
        catch (Exception ex) { Logger.logError(ex); }
    }

    public boolean isEnabled(AnActionEvent event) {
        try {

            // A non-empty cached path takes precedence: the action is enabled exactly when that
            // file is missing, and the event's project is not consulted.
            String configPath = ProjectState.getInstance().getCachedPath();
            if (configPath != null && configPath.length() > 0)
                return !new File(configPath).exists();

            // otherwise look up the project file of the event's project
            Project currProj = (Project) event.getDataContext().getData("project");
            IdeUtils ideUtils = IdeUtils.getInstance();
            String path = ideUtils.getProjectFilePath(currProj);

            // A null path makes the File constructor throw NullPointerException, which is caught
            // below and disables the action.
            File f = new File(path);
            return !f.exists();
        }
        catch (Exception ex) { Logger.logError(ex); }
        // Any exception leaves the action disabled.
        return false;
    }
}
