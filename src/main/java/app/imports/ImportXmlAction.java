/*
 * Gives the base class 'L' and an image path, and starts the XML import through the project's menu
 * actions when the session is synced and xmlImportEnabled is set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports an XML file.
 */
public class ImportXmlAction extends ToolbarAction {

    public ImportXmlAction() {
        super('L', "icons/JALTATOR/toolbar/ImportXML.png");
    }

    @Override
    protected String getBaseText() {
        // The fixed label goes through translate before display.
        return LanguageManager.getInstance().translate("XML...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importXml();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.xmlImportEnabled;
    }
}
