/*
 * Toolbar action that asks the workbench to export diagrams as images, with mnemonic 'D'.
 */
package app.export5;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

public class ExportDiagramImageAction extends ToolbarAction {

    public ExportDiagramImageAction() {
        super('D', "icons/JALTATOR/toolbar/ExportDiagramAsImage.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Diagrams as Image...");
    }

    @Override
    public void perform(AnActionEvent event) {
        SyncPlugin.getInstance().getModelRegistry().getWorkbench().getIxdeVan().exportDiagramsAsImage();
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        // Unlike the active-diagram export, this needs no open diagram: only a synced session and
        // FeatureFlags.allowsModelImport.
        return SyncPlugin.getInstance().isSessionSynced() && FeatureFlags.allowsModelImport;
    }
}
