/*
 * Toolbar action labelled Configure Nicknames whose click clears the selection held by the action
 * provider's selection handler. It is available only when nickname support and the nickname
 * platform flag are both on and the session is synced.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.editor.actions.ActionProvider;
import app.diagram.file.SyncPlugin;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;

public class NicknamesAction extends ToolbarAction {

	/*
	 * @see ToolbarAction#getBaseText()
	 */
	@Override
	protected String getBaseText() {
	    return LanguageManager.getInstance().translate("Configure Nicknames...");
	}

	@Override
	public void perform(AnActionEvent e) {
		ActionProvider ap = SyncPlugin.getInstance().getModelRegistry().getActionProvider();
		ap.getSelectionHandler().clearSelection();
	}

	@Override
	public boolean isAvailable(AnActionEvent e) {
		return FeatureFlags.nicknamesSupported && PlatformFlags.nicknamesEnabled && SyncPlugin.getInstance().isSessionSynced();
	}
}
