/*
 * Labels itself with the product display name and opens UI customization through the project's
 * help actions, offered only when the plugin has started and a platform flag allows it.
 */
package app.help2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the UI customization.
 */
public class CustomizeUiAction extends ToolbarAction {

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().format(
                "Customize {0} UI...",
                new String[]{ProductEnvironment.getProductDisplayName()});
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getHelpActions().customizeUi();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Both must hold; when the plugin has not started, && skips reading customizeUiEnabled.
        return SyncPlugin.getInstance().isStarted()
                && PlatformFlags.customizeUiEnabled;
    }
}
