/*
 * Opens the user story tags dialog through the project's menu actions, sharing 't' and empty.gif
 * with the statuses action and gated by a synced session plus two flags.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage User Story Tags dialog.
 *
 * <p>Available when user stories are enabled and tags are configurable
 * ({@link FeatureFlags#userStoryTagsEnabled}).
 */
public class ManageUserStoryTagsAction2 extends ToolbarAction {

    public ManageUserStoryTagsAction2() {
        super('t', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage User Story Tags...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageUserStoryTags();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // userStoryEnabled is shared with ManageUserStoryStatusesAction, so turning it off hides
        // both dialogs, while userStoryTagsEnabled hides only this one.
        return SyncPlugin.getInstance().isSessionSynced()
                && PlatformFlags.userStoryEnabled
                && FeatureFlags.userStoryTagsEnabled;
    }
}
