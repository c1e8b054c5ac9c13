/*
 * Toolbar action that prints diagrams through the workbench, its label built from the product
 * display name.
 */
package app.toolbar2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

public class PrintDiagramAction extends ToolbarAction {

    public PrintDiagramAction() {
        super("icons/toolbar/Print.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().format("Print {0} Diagrams...", new String[]{ProductEnvironment.getProductDisplayName()});
    }

    @Override
    public void perform(AnActionEvent event) {
        SyncPlugin.getInstance().getModelRegistry().getWorkbench().getIxdeVan().printDiagrams();
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        // Offered only with a synced session and PlatformFlags.printingEnabled set; the flag is
        // read on every call, not once at construction.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.printingEnabled;
    }
}
