/*
 * Toolbar action that runs the UML tools' project export, reached through the model registry's
 * project tools, under the translated label key "UML Model..." with mnemonic U.
 */
package app.model.toolbar;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class ExportProjectAction extends ToolbarAction {

    public ExportProjectAction() {
        super('U', "icons/JALTATOR/toolbar/ExportJALTATORProject.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("UML Model...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProjectTools().getUmlTools().exportProject();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }

        // The flag is read on each availability check, and only after the session is confirmed
        // synced.
        return PlatformFlags.umlModelTransferEnabled;
    }
}
