/*
 * Calls instantReverseJava on the project's menu actions when instantReverseJavaEnabled is set and
 * the session is synced.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Reverses Java code to a sequence diagram.
 */
public class InstantReverseJavaAction extends ToolbarAction {

    public InstantReverseJavaAction() {
        // Only a character is passed, so unlike InstantReverseAction2 no image path reaches the
        // base class.
        super('I');
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate(
                "Instant Reverse Java to Sequence Diagram...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().instantReverseJava();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        if (!PlatformFlags.instantReverseJavaEnabled) {
            // Returns early when the feature is off, before touching the plugin.
            return false;
        }
        return SyncPlugin.getInstance().isSessionSynced();
    }
}
