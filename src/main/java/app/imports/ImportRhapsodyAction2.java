/*
 * Starts its import through the project's menu actions, handing the base class the character 'T'
 * and an image path; shown only with a synced session and its PlatformFlags import flag set.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a Rational Rhapsody project.
 */
public class ImportRhapsodyAction2 extends ToolbarAction {

    public ImportRhapsodyAction2() {
        super('T', "icons/JALTATOR/toolbar/ImportRhapsody.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Rational Rhapsody Project...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().importRhapsody();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // With the session not synced the flag is never read, because && stops at the first false.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.rhapsodyImportEnabled;
    }
}
