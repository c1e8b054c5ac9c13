/*
 * Toolbar action that closes the file registry's active diagram, if there is one.
 */
package app.project2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;

public class CloseDiagramAction extends ToolbarAction {

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Close Diagram");
    }

    @Override
    public void perform(AnActionEvent event) {
        DiagramView dv = SyncPlugin.getInstance().getFileRegistry().getActiveDiagram();
        // Availability checks only that some diagram is open, not that one is active, so
        // getActiveDiagram can return null here and the close is then skipped.
        if (dv != null) {
            SyncPlugin.getInstance().getFileRegistry().closeDiagram(dv);
        }
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        // Nothing is offered while the session is not synced.
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }
        if (SyncPlugin.getInstance().getFileRegistry().hasOpenDiagram()) {
            return true;
        } else {
            return false;
        }
    }
}
