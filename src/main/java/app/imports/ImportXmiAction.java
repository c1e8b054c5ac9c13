/*
 * Starts the XMI import through the project's menu actions when the session is synced and
 * xmiImportEnabled is true, giving the base class 'X' and an image path.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports an XMI file.
 */
public class ImportXmiAction extends ToolbarAction {

    public ImportXmiAction() {
        super('X', "icons/JALTATOR/toolbar/ImportXMI.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("XMI...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importXmi();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // xmiImportEnabled is read only after isSessionSynced returns true.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.xmiImportEnabled;
    }
}
