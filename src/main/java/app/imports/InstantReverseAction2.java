/*
 * Opens Instant Reverse through the project's menu actions, gated first on instantReverseEnabled
 * and then on a synced session, with 'I' and an image path given to the base class.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Instant Reverse.
 */
public class InstantReverseAction2 extends ToolbarAction {

    public InstantReverseAction2() {
        super('I', "icons/JALTATOR/toolbar/InstantReverse.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Instant Reverse...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().instantReverse();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // Checking the static flag first avoids the plugin lookup when the feature is off.
        if (!PlatformFlags.instantReverseEnabled) {
            return false;
        }
        return SyncPlugin.getInstance().isSessionSynced();
    }
}
