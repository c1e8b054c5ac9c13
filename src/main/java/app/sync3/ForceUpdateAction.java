/*
 * Toolbar action that, while the session is synced, opens the model if the plugin has not started.
 * It then unstashes the version control and passes it to UpdateModelAction2.updateElements with
 * the flag set to true. Any exception along the way is logged and not rethrown.
 */
package app.sync3;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import app.core.VersionControlBase;
import app.util.Logger;
import app.view.SdeApplication;
import app.diagram.file.ProjectContext;
import app.diagram.file.SyncPlugin;
import app.teamwork.actions.OpenModelAction;
import app.teamwork.actions.UpdateModelAction2;
import app.config2.ProductEnvironment;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

public class ForceUpdateAction extends ToolbarAction {

    /**
     * Constructor.
     */
    public ForceUpdateAction() {
        super("icons/JALTATOR/toolbar/ForceUpdateModel.png");
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {

        // Set default text
        return LanguageManager.getInstance().format("Force Update to {0}",
                new String[]{ProductEnvironment.getProductDisplayName()});
    }

    /*
     * @see ToolbarAction#perform(AnActionEvent)
     */
    @Override
    public void perform(AnActionEvent e) {
        try {
            Project project = (Project) e.getDataContext().getData("project");
            ProjectContext.getInstance().setProject(project);

            SyncPlugin factory = SyncPlugin.getInstance();

            // Open the model first if the plugin is not started yet
            if (!factory.isStarted()) {
                OpenModelAction action = new OpenModelAction();
                // The model is opened only if OpenModelAction reports itself available for the
                // same event; otherwise the update goes ahead with the plugin not started.
                if (action.isAvailable(e)) {
                    action.perform(e);
                }
            }

            VersionControlBase vc = SdeApplication.getInstance().getUmlController()
                    .getVersionControl();

            // The unstash comes before the update, so if unstash throws, updateElements is skipped
            // and the exception goes to the logger.
            vc.unstash();
            UpdateModelAction2.updateElements(project, e, vc, true);
        } catch (Exception e2) {
            Logger.logException(e2);
        }
    }

    /*
     * @see ToolbarAction#isAvailable(AnActionEvent)
     */
    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Availability depends only on the synced session flag and not on whether the plugin is
        // started, which is why perform still checks isStarted.
        return SyncPlugin.getInstance().isSessionSynced();
    }
}
