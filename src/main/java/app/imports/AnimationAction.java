/*
 * Starts the animation through the project's menu actions once the session is synced, the
 * animation flag is on and the file registry's current view is selected.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.DiagramView;

/**
 * Starts the animation; available only while the current view is selected.
 */
public class AnimationAction extends ToolbarAction {

    public AnimationAction() {
        super('A', "icons/JALTATOR/toolbar/Animacian.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Animation");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().startAnimation();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Either failing condition returns false before the file registry is queried.
        if (!SyncPlugin.getInstance().isSessionSynced() || !PlatformFlags.animationEnabled) {
            return false;
        }
        DiagramView view = SyncPlugin.getInstance().getFileRegistry().getCurrentView();
        // A null view gives false; for example, a synced session with the flag on but no current
        // view still hides the action.
        return view != null && view.isSelected();
    }
}
