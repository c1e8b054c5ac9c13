/*
 * Shows the scenario list through the project's menu actions, with 'e' and an image path passed to
 * the base class; offered when model lists are enabled and the session is synced.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the Scenario List.
 */
public class ScenarioListAction2 extends ToolbarAction {

    public ScenarioListAction2() {
        super('e', "icons/JALTATOR/diagram/FlowOfEventsList.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Scenario List");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().showScenarioList();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The flag short-circuits before the plugin is consulted.
        return PlatformFlags.modelListsEnabled
                && SyncPlugin.getInstance().isSessionSynced();
    }
}
