/*
 * Opens online support through the project's help actions; the label is a fixed translated string
 * and the action is offered once the plugin has started.
 */
package app.help2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the online support.
 */
public class OnlineSupportAction2 extends ToolbarAction {

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Online Support");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getHelpActions().showOnlineSupport();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // isStarted is the sole condition, so no session sync is required.
        return SyncPlugin.getInstance().isStarted();
    }
}
