/*
 * Shows the requirement list through the project's menu actions when modelListsEnabled is set and
 * the session is synced, giving the base class 'R' and a diagram image path.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the Requirement List.
 */
public class RequirementListAction extends ToolbarAction {

    public RequirementListAction() {
        super('R', "icons/JALTATOR/diagram/RequirementList.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Requirement List");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().showRequirementList();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // modelListsEnabled also gates the actor, scenario and use case lists, so it switches all
        // four together.
        return PlatformFlags.modelListsEnabled
                && SyncPlugin.getInstance().isSessionSynced();
    }
}
