/*
 * Opens the locked elements dialog through the project's menu actions whenever the session is
 * synced, with no feature flag involved.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.Translator;

/**
 * Opens the Manage Locked Elements dialog.
 */
public class ManageLockedElementsAction extends ToolbarAction {

    public ManageLockedElementsAction() {
        super('L');
    }

    @Override
    protected String getBaseText() {
        // Uses the static Translator.translate instead of the LanguageManager instance the other
        // actions use.
        return Translator.translate("Manage Locked Elements...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageLockedElements();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isSessionSynced();
    }
}
