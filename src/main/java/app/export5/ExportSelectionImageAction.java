/*
 * Toolbar action that exports the current workbench selection as an image, offered only when
 * something is selected.
 */
package app.export5;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.FeatureFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

public class ExportSelectionImageAction extends ToolbarAction {

    public ExportSelectionImageAction() {
        super('S', "icons/JALTATOR/toolbar/ExportSelectionAsImage.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Selection as Image...");
    }

    @Override
    public void perform(AnActionEvent event) {
        SyncPlugin.getInstance().getModelRegistry().getWorkbench().getIxdeVan().exportSelectionAsImage();
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        // An unsynced session returns false before the workbench is touched.
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }
        // The selection is queried before the flag, and both must be true for the action to be
        // offered.
        return (SyncPlugin.getInstance().getModelRegistry().getWorkbench().getIxdeVan().hasSelection()
                && FeatureFlags.allowsModelImport);
    }
}
