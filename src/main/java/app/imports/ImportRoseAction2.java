/*
 * Passes 'R' and an image path to the base class, and starts its import through the project's menu
 * actions once the session is synced and its own import flag is on.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a Rose project.
 */
public class ImportRoseAction2 extends ToolbarAction {

    public ImportRoseAction2() {
        super('R', "icons/JALTATOR/toolbar/ImportRose.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Rose Project...");
    }

    @Override
    public void perform(AnActionEvent e) {
        // perform does not recheck availability before delegating.
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importRose();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.roseImportEnabled;
    }
}
