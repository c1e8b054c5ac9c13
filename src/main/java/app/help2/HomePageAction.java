/*
 * Offers a fixed translated label and, once the plugin has started, opens the home page through
 * the project's help actions.
 */
package app.help2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the product home page.
 */
public class HomePageAction extends ToolbarAction {

    @Override
    protected String getBaseText() {
        // No display name is inserted here; the fixed string is translated as a whole.
        return LanguageManager.getInstance().translate("Visual Paradigm Home Page");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getHelpActions().openHomePage();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isStarted();
    }
}
