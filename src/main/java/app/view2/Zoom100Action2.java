/*
 * Toolbar action labelled Zoom 100% that sets the active diagram view's zoom level to 1.0. It is
 * available only while a diagram view is active and that view reports isBusy as true. A view that
 * exists but is not busy leaves the action disabled.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.view.DiagramView;
import app.diagram.file.SyncPlugin;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

public class Zoom100Action2 extends ToolbarAction {

    /**
     * Constructor.
     */
    public Zoom100Action2() {
        super("icons/JALTATOR/toolbar/Zoom100.png");
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Zoom 100%");
    }

    @Override
    public void perform(AnActionEvent e) {
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        // With no active view, the click does nothing.
        if (view != null) {
            view.setZoomLevel(1.0);
        }
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {

        // Only available while a diagram view is active
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        // The view's isBusy result decides availability once a view exists.
        if (view != null) {
            return view.isBusy();
        }

        return false;
    }
}
