/*
 * Toggles a SuspendFlag obtained from the plugin's dialog support, with the label and the toggle
 * both reading that flag's isActive state; the action is shown once a project is loaded.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SuspendFlag;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Toggles automatic synchronization.
 *
 * <p>Gated on {@link PlatformFlags#autoSynchronizationEnabled}; the dynamic
 * label is computed from the current {@link SuspendFlag}.
 */
public class AutoSynchronizationAction2 extends ToolbarAction {

    @Override
    protected String getBaseText() {
        // Active gives the Disable label, inactive the Enable label.
        if (SyncPlugin.getInstance().getDialogSupport().isActive()) {
            return LanguageManager.getInstance().translate("Disable Auto Synchronization");
        }
        return LanguageManager.getInstance().translate("Enable Auto Synchronization");
    }

    @Override
    public void perform(AnActionEvent e) {
        SuspendFlag flag = SyncPlugin.getInstance().getDialogSupport();
        // Reads then writes the same flag: active true becomes false, after which getBaseText
        // returns the Enable label.
        flag.setActive(!flag.isActive());
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        if (!PlatformFlags.autoSynchronizationEnabled) {
            return false;
        }
        return SyncPlugin.getInstance().isProjectLoaded();
    }
}
