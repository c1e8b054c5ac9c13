/*
 * Starts its import through the project's menu actions and is offered only while the session is
 * synced and its own PlatformFlags import flag is true.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a Rational model.
 */
public class ImportRationalModelAction2 extends ToolbarAction {

    public ImportRationalModelAction2() {
        // Shares its icon with ImportBelriRenAction, so the two differ only by mnemonic and
        // label.
        super('A', "icons/JALTATOR/toolbar/ImportRSA.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Rational Model...");
    }

    @Override
    public void perform(AnActionEvent e) {
        // The call goes to getMenuActions, not to the diagram tools used by the text sequence
        // import.
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importRationalModel();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // isSessionSynced is evaluated first; the flag is read only when that returns true.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.rationalModelImportEnabled;
    }
}
