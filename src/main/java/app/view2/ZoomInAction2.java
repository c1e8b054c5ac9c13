/*
 * Toolbar action labelled Zoom In that raises the active diagram view's zoom level by a fixed
 * step. It is available only while a diagram view is active and that view reports isBusy as true.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.view.DiagramView;
import app.diagram.file.SyncPlugin;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

public class ZoomInAction2 extends ToolbarAction {

    /**
     * Constructor.
     */
    public ZoomInAction2() {
        super("icons/JALTATOR/toolbar/ZoomIn.png");
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Zoom In");
    }

    @Override
    public void perform(AnActionEvent e) {
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        if (view != null) {
            // Each click adds 0.1 in double arithmetic, so 1.0 becomes 1.1 and then about 1.2,
            // with small rounding errors building up over repeated clicks.
            view.setZoomLevel(view.getZoomLevel() + 0.1);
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
