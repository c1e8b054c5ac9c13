/*
 * Opens the numbering dialog through the project's menu actions; the base class gets 'N' and
 * empty.gif, and availability needs a synced session and docTemplatesEnabled.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage Numbering dialog.
 */
public class ManageNumberingAction extends ToolbarAction {

    public ManageNumberingAction() {
        super('N', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage Numbering...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageNumbering();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Gated on the doc templates flag, so it appears and disappears together with the doc
        // template actions.
        return SyncPlugin.getInstance().isSessionSynced()
                && PlatformFlags.docTemplatesEnabled;
    }
}
