/*
 * Calls importBelriRen on the project's menu actions, passing a character and an image path to its
 * base class, and is offered when the session is synced and its own PlatformFlags import flag is
 * set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a Rational DNX file.
 */
public class ImportBelriRenAction extends ToolbarAction {

    public ImportBelriRenAction() {
        super('D', "icons/JALTATOR/toolbar/ImportRSA.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Rational DNX...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importBelriRen();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The session check comes first, so the flag is read only when the session is synced.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.belriRenImportEnabled;
    }
}
