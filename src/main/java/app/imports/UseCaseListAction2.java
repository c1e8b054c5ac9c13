/*
 * Shows the use case list through the project's menu actions, giving the base class 'U' and an
 * image path, when modelListsEnabled is true and the session is synced.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the Use Case List.
 */
public class UseCaseListAction2 extends ToolbarAction {

    public UseCaseListAction2() {
        super('U', "icons/JALTATOR/diagram/UseCaseList.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Use Case List");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().showUseCaseList();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Same gate as the other list actions: the flag first, then session sync.
        return PlatformFlags.modelListsEnabled
                && SyncPlugin.getInstance().isSessionSynced();
    }
}
