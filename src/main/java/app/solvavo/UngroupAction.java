/*
 * Toolbar action that ungroups the selection in the active diagram, offered only when that diagram
 * reports the selection can be ungrouped.
 */
package app.solvavo;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.util.Logger;

public class UngroupAction extends ToolbarAction {

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Ungroup");
    }

    @Override
    public void perform(AnActionEvent event) {
        // Any Exception from fetching the diagram or ungrouping is logged and swallowed, so the
        // action ends quietly.
        try {
            SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().ungroupSelection();
        } catch (Exception xcp) {
            Logger.error(xcp);
        }
    }

    @Override
    public boolean isAvailable(AnActionEvent event) {
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }
        if (SyncPlugin.getInstance().getFileRegistry().hasActiveDiagram()) {
            // hasActiveDiagram is checked first; an Exception from the query is logged and
            // reported as unavailable.
            try {
                return SyncPlugin.getInstance().getFileRegistry().getActiveDiagram().canUngroupSelection();
            } catch (Exception xcp) {
                Logger.error(xcp);
                return false;
            }
        } else {
            return false;
        }
    }
}
