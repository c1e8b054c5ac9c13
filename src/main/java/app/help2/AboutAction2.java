/*
 * Labels itself with the product display name and, once the plugin has started, opens the About
 * view through the current project's help actions.
 */
package app.help2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the About dialog.
 */
public class AboutAction2 extends ToolbarAction {

    @Override
    protected String getBaseText() {
        // The display name is the only array element, filling the single {0} placeholder in the
        // pattern.
        return LanguageManager.getInstance().format(
                "About {0}...",
                new String[]{ProductEnvironment.getProductDisplayName()});
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getHelpActions().showAbout();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isStarted();
    }
}
