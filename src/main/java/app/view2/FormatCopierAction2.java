/*
 * Toolbar action labelled Format Copier that refreshes the title of the active diagram view when
 * clicked. It is available only while a diagram view is active and that view reports itself
 * maximized.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.view.DiagramView;
import app.diagram.file.SyncPlugin;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

public class FormatCopierAction2 extends ToolbarAction {

    /**
     * Constructor.
     */
    public FormatCopierAction2() {
        super("icons/JALTATOR/toolbar/FormatCopier.png");
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Format Copier");
    }

    @Override
    public void perform(AnActionEvent e) {
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        // The null check makes a click with no active view do nothing.
        if (view != null) {
            view.refreshTitle();
        }
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {

        // Only available while a diagram view is active
        final DiagramView view = SyncPlugin.getInstance().getFileRegistry()
                .getActiveDiagramView();
        // No active view means the action is unavailable; otherwise the view's isMaximized result
        // decides.
        if (view != null) {
            return view.isMaximized();
        }

        return false;
    }
}
