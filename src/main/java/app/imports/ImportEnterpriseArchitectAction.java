/*
 * Passes a character and an image path to its base class and, when the session is synced and its
 * PlatformFlags import flag is set, starts its import through the project's menu actions.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports an Enterprise Architect project.
 */
public class ImportEnterpriseArchitectAction extends ToolbarAction {

    public ImportEnterpriseArchitectAction() {
        super('N', "icons/JALTATOR/toolbar/ImportEA.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Enterprise Architect...");
    }

    @Override
    public void perform(AnActionEvent e) {
        // The chain is evaluated on every click, so it uses whatever project getProject returns at
        // that moment.
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importEnterpriseArchitect();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.enterpriseArchitectImportEnabled;
    }
}
