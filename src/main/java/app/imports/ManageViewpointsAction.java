/*
 * Opens the viewpoints dialog through the project's menu actions, passing 'p' and empty.gif to the
 * base class, when the session is synced and FeatureFlags.supportsLevelFourteenCodegen is set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage Viewpoints dialog.
 */
public class ManageViewpointsAction extends ToolbarAction {

    public ManageViewpointsAction() {
        super('p', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage Viewpoints...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageViewpoints();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The FeatureFlags field is read only after isSessionSynced returns true.
        return SyncPlugin.getInstance().isSessionSynced()
                && FeatureFlags.supportsLevelFourteenCodegen;
    }
}
