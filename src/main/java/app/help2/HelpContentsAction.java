/*
 * Labels itself with the product display name placed before the fixed words and, once the plugin
 * has started, shows the help contents through the project's help actions.
 */
package app.help2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the help contents.
 */
public class HelpContentsAction extends ToolbarAction {

    @Override
    protected String getBaseText() {
        // Here {0} leads the pattern, so the display name comes first in the label.
        return LanguageManager.getInstance().format(
                "{0} Help Contents...",
                new String[]{ProductEnvironment.getProductDisplayName()});
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getHelpActions().showHelpContents();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isStarted();
    }
}
