/*
 * Loads the existing project file of the event's project into the shared action state. It is
 * enabled only when there are no unsaved changes and that file exists on disk, which is why the
 * other actions check it before falling back to CleanAction.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import java.io.File;

import ark.refactor.BaseAction;
import ark.refactor.ProjectState;
import app.arm.IdeUtils;
import app.util.Logger;

public class ResetAction extends BaseAction implements ActionHandler {

    public void performAction(AnActionEvent event) {
        try {
            Project currProj = (Project) event.getDataContext().getData("project");
            ProjectState.getInstance().setProject(currProj);
            // The state is prepared before loadProject, in the same order CleanAction uses before
            // createProject.
            getState().prepare();
            getState().getController().getProjectManager().loadProject(currProj);
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    public void actionPerformed(AnActionEvent event) {
        performAction(event);
    }

    private String cachedPath = null;

    public boolean isEnabled(AnActionEvent event) {
        try {
            // not available while the project has unsaved changes
            if(getState().getController().getProjectManager().isModified())
                return false;

            IdeUtils ideUtils = IdeUtils.getInstance();
            // Checks the project of the event.
            Project eventProj = (Project) event.getDataContext().getData("project");
            String path = ideUtils.getProjectFilePath(eventProj);
            // With no path there is nothing to load, so the action is disabled.
            if (path == null)
                return false;

            File f = new File(path);
            return f.exists();
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        // Any exception, including one from the state lookup, disables the action.
        return false;
    }
}
