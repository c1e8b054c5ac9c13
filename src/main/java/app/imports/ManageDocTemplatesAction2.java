/*
 * Opens the doc templates dialog through the project's menu actions when the session is synced and
 * PlatformFlags.docTemplatesEnabled is set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Manage Doc Templates dialog.
 */
public class ManageDocTemplatesAction2 extends ToolbarAction {

    public ManageDocTemplatesAction2() {
        super('D', "icons/toolbar/empty.gif");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Manage Doc Templates...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().manageDocTemplates();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The same flag also gates ManageNumberingAction, ManageStylesAction2 and
        // ManageTemplateXmlsAction2, so turning it off hides all four.
        return SyncPlugin.getInstance().isSessionSynced()
                && PlatformFlags.docTemplatesEnabled;
    }
}
