/*
 * Toolbar action labelled "XML..." that asks the controller to export XML. It is offered only
 * while the session is synced and the XML export platform flag is set.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ExportXmlAction extends ToolbarAction {
    public ExportXmlAction() {
        super('L', "icons/JALTATOR/toolbar/ExportXML.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("XML...");
    }

    @Override
    public void perform(AnActionEvent anActionEvent) {
        SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportXml();
    }

    @Override
    public boolean isAvailable(AnActionEvent anActionEvent) {
        // With an unsynced session the method returns false without reading the flag.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.xmlExportEnabled;
    }
}
