/*
 * Passes 'V' and an image path to its base class and, when the session is synced and its import
 * flag is set, starts its import through the project's menu actions.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a Visio drawing.
 */
public class ImportVisioAction2 extends ToolbarAction {

    public ImportVisioAction2() {
        super('V', "icons/JALTATOR/toolbar/ImportVisio.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Visio...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importVisio();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The flag is a static field, read on every availability check rather than cached here.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.visioImportEnabled;
    }
}
