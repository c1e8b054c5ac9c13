/*
 * Shows the mouse gestures through the project's help actions, with a translated fixed label and
 * availability tied only to plugin startup.
 */
package app.help2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the mouse gestures.
 */
public class MouseGesturesAction2 extends ToolbarAction {

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Mouse Gestures...");
    }

    @Override
    public void perform(AnActionEvent e) {
        // Resolves the current project through the plugin's model registry on each call; the class
        // holds no reference of its own.
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getHelpActions().showMouseGestures();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        return SyncPlugin.getInstance().isStarted();
    }
}
