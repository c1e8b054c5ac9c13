/*
 * Opens the template XMLs dialog through the project's menu actions, with 'X' and empty.gif handed
 * to the base class; available with a synced session and docTemplatesEnabled.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage Template XMLs dialog.
 */
public class ManageTemplateXmlsAction2 extends ToolbarAction {

    public ManageTemplateXmlsAction2() {
        super('X', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage Template XMLs...");
    }

    @Override
    public void perform(AnActionEvent e) {
        // No project state is cached; the facade is looked up again on each click.
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageTemplateXmls();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isSessionSynced()
                && PlatformFlags.docTemplatesEnabled;
    }
}
