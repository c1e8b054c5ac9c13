/*
 * Makes sure the shared action state is initialized and then connects the team session. The action
 * is always enabled.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import app.core.IdeSession;
import ark.refactor.BaseAction;
import ark.refactor.ProjectState;

public class DefaultAction extends BaseAction implements ActionHandler {
    public void performAction(AnActionEvent event) {
        Project currProj = (Project) event.getDataContext().getData("project");
        ProjectState.getInstance().setProject(currProj);
        // An uninitialized state is first loaded from the existing project file via ResetAction.
        // When ResetAction is disabled, CleanAction creates a new project instead.
        if(!getState().isInitialized()) {
            // try resetting check state
            ResetAction resAction = new ResetAction();
            if (resAction.isEnabled(event))
                resAction.performAction(event);
            else
                new CleanAction().performAction(event);
        }

        // connect to ide
        IdeSession.getInstance().getTeamwork().connect();
    }

    public void actionPerformed(AnActionEvent event) {
        performAction(event);
    }

    public boolean isEnabled(AnActionEvent event) {
        return true;
    }
}
