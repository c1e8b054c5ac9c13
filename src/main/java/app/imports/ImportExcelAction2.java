/*
 * Starts its import through the project's menu actions, with a character and an image path handed
 * to the base class; offered when the session is synced and the matching PlatformFlags field is
 * true.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports from Excel.
 */
public class ImportExcelAction2 extends ToolbarAction {

    public ImportExcelAction2() {
        super('C', "icons/JALTATOR/toolbar/ImportERDFromExcel.png");
    }

    @Override
    protected String getBaseText() {
        // The label is a fixed string passed through translate, with no placeholders.
        return LanguageManager.getInstance().translate("Excel...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importExcel();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.excelImportEnabled;
    }
}
