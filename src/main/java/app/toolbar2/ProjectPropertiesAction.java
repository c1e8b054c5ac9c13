/*
 * Toolbar action that opens the project properties through the workbench, labelled with the
 * product display name.
 */
package app.toolbar2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

public class ProjectPropertiesAction extends ToolbarAction {

    public ProjectPropertiesAction() {
        super("icons/toolbar/Property.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().format("{0} Project Properties...", new String[]{ProductEnvironment.getProductDisplayName()});
    }

    @Override
    public void perform(AnActionEvent event) {
        SyncPlugin.getInstance().getModelRegistry().getWorkbench().getIxdeVan().showProjectProperties();
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        // Its only condition is a synced session; no flag or open diagram is checked here.
        return SyncPlugin.getInstance().isSessionSynced();
    }
}
