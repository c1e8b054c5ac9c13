/*
 * Opens the styles dialog through the project's menu actions, passing 'S' and empty.gif to the
 * base class, when the session is synced and docTemplatesEnabled is true.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage Styles dialog.
 */
public class ManageStylesAction2 extends ToolbarAction {

    public ManageStylesAction2() {
        super('S', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage Styles...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageStyles();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The flag is read only after isSessionSynced returns true.
        return SyncPlugin.getInstance().isSessionSynced()
                && PlatformFlags.docTemplatesEnabled;
    }
}
