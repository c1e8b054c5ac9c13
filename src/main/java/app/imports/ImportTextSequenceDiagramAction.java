/*
 * Unlike the other import actions here, perform goes through the project's diagram tools rather
 * than its menu actions; availability still needs a synced session and a PlatformFlags import
 * flag, and the base class receives 'Q' and an image path.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Imports a text based sequence diagram through the diagram tools.
 */
public class ImportTextSequenceDiagramAction extends ToolbarAction {

    public ImportTextSequenceDiagramAction() {
        super('Q', "icons/JALTATOR/toolbar/ImportTextBasedSequenceDiagram.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Text Based Sequence Diagram...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getDiagramTools().importTextSequenceDiagram();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The session check short-circuits the flag read.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.textSequenceDiagramImportEnabled;
    }
}
