/*
 * Stores the event's project, prepares the shared action state and stops the team session. The
 * action is always enabled.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import app.core.IdeSession;
import ark.refactor.ActionState;
import ark.refactor.BaseAction;
import ark.refactor.ProjectState;
import app.util.Logger;

public class RestartAction extends BaseAction implements ActionHandler {

    public void performAction(AnActionEvent event) {
        try {
            Project currProj = (Project) event.getDataContext().getData("project");
            ProjectState.getInstance().setProject(currProj);
            ActionState state = getState();
            // The state is prepared before the session is stopped. An exception in prepare skips
            // the stop, and any exception is only logged.
            state.prepare();
            IdeSession.getInstance().getTeamwork().stop();
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    public void actionPerformed(AnActionEvent event) {
        performAction(event);
    }

    private String cachedPath = null;

    public boolean isEnabled(AnActionEvent event) {
        return true;
    }
}
