/*
 * Toolbar action that exports the active diagram as an image through the workbench, offered only
 * when that diagram can be drawn.
 */
package app.export5;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;

public class ExportActiveDiagramImageAction extends ToolbarAction {

    public ExportActiveDiagramImageAction() {
        super('A', "icons/JALTATOR/toolbar/ExportActiveDiagramAsImage.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Active Diagram as Image...");
    }

    @Override
    public void perform(AnActionEvent event) {
        SyncPlugin.getInstance().getModelRegistry().getWorkbench().getIxdeVan().exportActiveDiagramAsImage();
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        // The checks run in order and stop at the first failure: an unsynced session or a false
        // FeatureFlags.allowsModelImport each hide the action.
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }
        if (!FeatureFlags.allowsModelImport) {
            return false;
        }
        // With no active diagram the action is unavailable; otherwise the answer is whatever
        // isDrawing reports.
        DiagramView dv = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
        if (dv != null) {
            return dv.isDrawing();
        } else {
            return false;
        }
    }
}
