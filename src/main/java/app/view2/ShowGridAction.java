/*
 * Toolbar toggle labelled Show Grid that is driven by the active diagram view's focused flag. The
 * label offers disable when the view is focused, and enable when the view is missing or unfocused.
 * A click sets the view's editable flag to the inverse of isFocused. The action is available only
 * while the session is synced and a diagram view is active.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.view.DiagramView;
import app.diagram.file.SyncPlugin;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

public class ShowGridAction extends ToolbarAction {

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {

        // Set default text
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        // A missing view and an unfocused view both lead to the enable label.
        if (view == null || !view.isFocused()) {
            return LanguageManager.getInstance().translate("Enable Show Grid");
        } else {
            return LanguageManager.getInstance().translate("Disable Show Grid");
        }
    }

    @Override
    public void perform(AnActionEvent e) {

        // Toggle grid
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        view.setEditable(!view.isFocused());
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {

        // Enable only while the session is synced
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }

        // Enable if a diagram view is active
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        // Once the session is known to be synced, having an active view is the only remaining
        // condition.
        if (view != null) {
            return true;
        }

        return false;
    }
}
