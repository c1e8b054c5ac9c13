/*
 * Starts its import through the project's menu actions, with 'V' and an image path passed to the
 * base class, and is offered with a synced session and its PlatformFlags import flag set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a Visual UML project.
 */
public class ImportVisualUmlAction extends ToolbarAction {

    public ImportVisualUmlAction() {
        super('V', "icons/JALTATOR/toolbar/ImportVisualUML.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Visual UML...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importVisualUml();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Both conditions are evaluated fresh on each call.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.visualUmlImportEnabled;
    }
}
