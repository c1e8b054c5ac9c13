/*
 * Toolbar action that saves the IDE's current project through the sync session, offered only while
 * the project has unsaved changes.
 */
package app.project2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.umlutil.IdeContext;
import app.view.SdeApplication;

public class SaveProjectAction extends ToolbarAction {

    public SaveProjectAction() {
        super("icons/toolbar/SaveProject.png");
    }

    @Override
    protected String getBaseText() {
        // The label key takes the product display name as its single argument, and the text is
        // rebuilt on every call.
        return LanguageManager.getInstance().format("Save {0} Project", new String[]{ProductEnvironment.getProductDisplayName()});
    }

    @Override
    public void perform(AnActionEvent event) {
        SyncPlugin.getInstance().getSession().saveProject(IdeContext.getInstance().getCurrentProject());
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        // An unsynced session disables saving even when the project is modified.
        if (SyncPlugin.getInstance().isSessionSynced()) {
            return SdeApplication.getInstance().getUmlController().getProjectState().isModified();
        } else {
            return false;
        }
    }
}
