/*
 * Opens the business rule keywords dialog through the project's menu actions, offered when the
 * session is synced and FeatureFlags, not PlatformFlags, enables business rule keywords.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage Business Rule Keywords dialog.
 */
public class ManageBusinessRuleKeywordsAction extends ToolbarAction {

    public ManageBusinessRuleKeywordsAction() {
        // Passes the same 'r' and empty.gif path as ManageBusinessRuleTypesAction.
        super('r', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage Business Rule Keywords...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageBusinessRuleKeywords();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Its flag is separate from the types flag, so either business rule dialog can be hidden
        // alone.
        return SyncPlugin.getInstance().isSessionSynced()
                && FeatureFlags.businessRuleKeywordsEnabled;
    }
}
