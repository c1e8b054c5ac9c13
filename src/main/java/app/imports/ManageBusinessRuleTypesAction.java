/*
 * Opens the business rule types dialog through the project's menu actions when the session is
 * synced and FeatureFlags.businessRuleTypesEnabled is set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage Business Rule Types dialog.
 */
public class ManageBusinessRuleTypesAction extends ToolbarAction {

    public ManageBusinessRuleTypesAction() {
        // empty.gif is passed as the image path, as in the other manage actions that supply one.
        super('r', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage Business Rule Types...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageBusinessRuleTypes();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // This flag is separate from businessRuleKeywordsEnabled, so the types and keywords
        // dialogs can be offered independently.
        return SyncPlugin.getInstance().isSessionSynced()
                && FeatureFlags.businessRuleTypesEnabled;
    }
}
