/*
 * Opens the user story statuses dialog through the project's menu actions; availability chains a
 * synced session, a PlatformFlags user story switch and a FeatureFlags statuses switch.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage User Story Statuses dialog.
 *
 * <p>Available when user stories are enabled and statuses are configurable
 * ({@link FeatureFlags#userStoryStatusesEnabled}).
 */
public class ManageUserStoryStatusesAction extends ToolbarAction {

    public ManageUserStoryStatusesAction() {
        super('t', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage User Story Statuses...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageUserStoryStatuses();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // All three must be true and evaluation stops at the first false; for example, a synced
        // session with userStoryEnabled false returns false without reading
        // userStoryStatusesEnabled.
        return SyncPlugin.getInstance().isSessionSynced()
                && PlatformFlags.userStoryEnabled
                && FeatureFlags.userStoryStatusesEnabled;
    }
}
