/*
 * Starts its import through the project's menu actions, with 'S' and an image path given to the
 * base class, and is available when the session is synced and its PlatformFlags import flag holds.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a Rational System Architect project.
 */
public class ImportSystemArchitectAction2 extends ToolbarAction {

    public ImportSystemArchitectAction2() {
        super('S', "icons/JALTATOR/toolbar/ImportRhapsody.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Rational System Architect...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importSystemArchitect();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Either a session that is not synced or a false flag hides the action.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.systemArchitectImportEnabled;
    }
}
