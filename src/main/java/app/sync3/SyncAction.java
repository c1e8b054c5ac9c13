package app.sync3;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import app.util.Logger;
import app.view.SdeApplication;
import app.diagram.file.ProjectContext;
import app.diagram.file.SyncPlugin;
import app.teamwork.actions.OpenModelAction;
import app.umlutil.CodeSyncSupport;
import app.umlutil.IdeContext;
import app.config2.PlatformFlags;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

/**
 * Toolbar action that updates the code of the current project.
 */
public class SyncAction extends ToolbarAction {

    /**
     * Constructor.
     *
     * @param icon the path to the icon resource
     */
    protected SyncAction(String icon) {
        // Lets subclasses supply their own icon while reusing the perform flow.
        super(icon);
    }

    /**
     * Constructor.
     */
    public SyncAction() {
        this("icons/JALTATOR/toolbar/SyncToIntelliJ.png");
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {

        // Set default text
        return LanguageManager.getInstance().translate("Update Code");
    }

    /**
     * Sets the project, opens the model if the plugin is not started, checks the edition flag,
     * then calls syncCode; failures are traced, not rethrown.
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
                if (action.isAvailable(e)) {
                    action.perform(e);
                }
            }

            // We require edition for this
            if (!PlatformFlags.codeSyncEnabled) {
                // Without code sync enabled the user is told an edition is required and syncCode
                // is never reached.
                CodeSyncSupport.showEditionRequired(
                    IdeContext.getInstance().getActiveFrame());
                return;
            }

            // Perform sync
            syncCode();
        } catch (Exception t) {
            Logger.traceException(t);
        }
    }

    /**
     * True only while the session is synced.
     */
    @Override
    public boolean isAvailable(AnActionEvent e) {

        // Enable only while the session is synced
        if (SyncPlugin.getInstance().isSessionSynced()) {
            return true;
        }

        return false;
    }

    /**
     * Hook for subclasses; the default only shows history.
     */
    protected void syncCode() {
        SdeApplication.getInstance().getUmlController().getVersionControl().showHistory();
    }
}
