/*
 * Toolbar action labelled Height whose click calls rollbackEdit on the active diagram view, if
 * there is one. It is available only while a diagram view is active and that view reports isBusy
 * as true. An existing view that is not busy leaves the action disabled.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.view.DiagramView;
import app.diagram.file.SyncPlugin;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

public class ZoomFitHeightAction extends ToolbarAction {

    /**
     * Constructor.
     */
    public ZoomFitHeightAction() {
        super("icons/JALTATOR/toolbar/ZoomFitHeight.png");
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Height");
    }

    @Override
    public void perform(AnActionEvent e) {
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        // With no active view, the click does nothing.
        if (view != null) {
            view.rollbackEdit();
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
