/*
 * Opens the online user guide through the project's help actions, labelled with a fixed translated
 * string and available as soon as the plugin reports it has started.
 */
package app.help2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the online user's guide.
 */
public class OnlineUserGuideAction extends ToolbarAction {

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Online User's Guide");
    }

    @Override
    public void perform(AnActionEvent e) {
        // perform does not repeat the isStarted check before delegating.
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getHelpActions().showOnlineUserGuide();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isStarted();
    }
}
