/*
 * Toolbar action that closes every open diagram through the file registry; it relies on
 * ToolbarAction's no-argument constructor, so no mnemonic or icon is set here.
 */
package app.project2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

public class CloseAllDiagramsAction extends ToolbarAction {

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Close All Diagrams");
    }

    @Override
    public void perform(AnActionEvent event) {
        SyncPlugin.getInstance().getFileRegistry().closeAllDiagrams();
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }
        // Offered only with a synced session and at least one open diagram.
        if (SyncPlugin.getInstance().getFileRegistry().hasOpenDiagram()) {
            return true;
        } else {
            return false;
        }
    }
}
