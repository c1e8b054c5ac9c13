/*
 * Starts its import through the project's menu actions and is offered only with a synced session
 * and its own PlatformFlags import flag set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports an ERwin project (XML).
 */
public class ImportErwinAction extends ToolbarAction {

    public ImportErwinAction() {
        super('E', "icons/JALTATOR/toolbar/ImportERWin.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("ERwin Project (XML)...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importErwin();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Both conditions must be true; a synced session with the flag off still hides the action.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.erwinImportEnabled;
    }
}
