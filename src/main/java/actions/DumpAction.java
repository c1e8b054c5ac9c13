/*
 * Initializes the shared state if needed, then passes the project, the event and the team session
 * to the state's processor. The action is always enabled.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import app.core.IdeSession;
import ark.refactor.BaseAction;
import ark.refactor.ProjectState;
import app.util.Logger;

public class DumpAction extends BaseAction implements ActionHandler {
    public void actionPerformed(AnActionEvent event) {
        performAction(event);
    }

    public void performAction(AnActionEvent event) {
        try {
            Project currProj = (Project) event.getDataContext().getData("project");
            ProjectState.getInstance().setProject(currProj);

            // initialize the state first if needed
            if(!getState().isInitialized()) {
                ResetAction resetAction = new ResetAction();
                // Uses the same fallback as the other actions: load the existing project when
                // ResetAction allows it, otherwise create one with CleanAction.
                if (resetAction.isEnabled(event))
                    resetAction.performAction(event);
                else
                    new CleanAction().performAction(event);
            }

            // Runs after initialization, so the processor sees the loaded or created project.
            // Exceptions from either step are logged, not rethrown.
            getState().getProcessor().process(currProj, event, IdeSession.getInstance().getTeamwork());
        }
        catch (Exception ex) { Logger.logError(ex); }
    }

    public boolean isEnabled(AnActionEvent event) {
        return true;
    }
}
