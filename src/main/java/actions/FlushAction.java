/*
 * Reverts the team session's changes when the shared state is initialized and has unsaved
 * modifications. The enablement check further requires a platform flag, a model context with a
 * project whose path is non-empty, and a connected session.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.core.IdeSession;
import app.core.VersionControlBase;
import ark.refactor.BaseAction;
import ark.refactor.ActionState;
import app.util.Logger;
import app.config2.PlatformFlags;
import app.project.ProjectInfo;
import app.context.ModelContext;

public class FlushAction extends BaseAction implements ActionHandler {

    public void performAction(AnActionEvent event) {
        try {
            ActionState st = getState();
            // Returns silently unless the state is both initialized and modified, so a direct call
            // never reverts an unmodified project.
            if(!(st.isInitialized() && st.getController().getProjectManager().isModified()))
                return;
            IdeSession.getInstance().getTeamwork().revert();
        }
        catch(Exception ex){
            Logger.logWarning(ex);
        }
    }

    public void actionPerformed(AnActionEvent event) {
        performAction(event);
    }

    public boolean isEnabled(AnActionEvent event) {
        // When this flag is off, the action is disabled regardless of project state.
        if(!PlatformFlags.flushEnabled)
            return false;

        ActionState st = getState();
        if(!(st.isInitialized() && st.getController().getProjectManager().isModified()))
            return false;

        VersionControlBase vc = IdeSession.getInstance().getTeamwork();

        // get current project
        ModelContext ctx = vc.getModelContext();

        // Without a model context there is no project to check, so the action is disabled.
        if(ctx == null)
            return false;

        // is a project open
        ProjectInfo proj = ctx.getProjectInfo();
        String projPath = proj != null ? proj.getPath() : null;

        // Every condition must hold. An empty or null path counts as no open project.
        return proj != null && projPath != null && !projPath.equals("") &&
                st.getController().getProjectManager().isModified() && vc.isConnected();
    }
}
