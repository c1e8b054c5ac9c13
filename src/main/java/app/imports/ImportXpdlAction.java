/*
 * Starts the XPDL import through the project's menu actions, offered with a synced session and
 * xpdlImportEnabled set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports an XPDL (2.1) file.
 */
public class ImportXpdlAction extends ToolbarAction {

    public ImportXpdlAction() {
        // The lowercase 'x' is a different char from the uppercase 'X' that ImportXmiAction
        // passes, since Java chars are case-sensitive.
        super('x', "icons/JALTATOR/toolbar/ImportXPDL.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("XPDL (2.1)...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importXpdl();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.xpdlImportEnabled;
    }
}
