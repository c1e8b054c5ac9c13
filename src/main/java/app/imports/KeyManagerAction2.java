/*
 * Opens the key manager through the project's menu actions; the base class receives only the
 * character 'M', and availability needs keyManagerEnabled and a synced session.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Opens the Key Manager when the feature is enabled.
 */
public class KeyManagerAction2 extends ToolbarAction {

    public KeyManagerAction2() {
        super('M');
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Key Manager...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().openKeyManager();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The flag is read first, so a disabled feature never queries the plugin's sync state.
        return PlatformFlags.keyManagerEnabled && SyncPlugin.getInstance().isSessionSynced();
    }
}
