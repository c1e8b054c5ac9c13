/*
 * Toolbar toggle that flips the locked flag of the selection handler held by the model registry's
 * action provider. When no provider exists the label shows a neutral text; otherwise it offers
 * enable or disable based on the current lock. The action is offered only while the session is
 * synced and a diagram view is active.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.editor.actions.ActionProvider;
import app.editor.actions.SelectionState;
import app.diagram.file.SyncPlugin;
import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;
import app.i18n.Translator;

public class ExtraResourceCentricAction extends ToolbarAction {

	/*
	 * @see ToolbarAction#getBaseText()
	 */
	@Override
	protected String getBaseText() {

		// Set default text
		final ActionProvider ap = SyncPlugin.getInstance().getModelRegistry()
				.getActionProvider();
		if (ap == null) {
		    // Without a provider, the neutral text is translated by Translator instead of
		    // LanguageManager.
		    return Translator.translate("Show Extra Resource Centric");
		} else if (ap.getSelectionHandler().isLocked()) {
		    return LanguageManager.getInstance().translate("Disable Show Extra Resource Centric");
		} else {
		    return LanguageManager.getInstance().translate("Enable Show Extra Resource Centric");
		}
	}

	@Override
	public void perform(AnActionEvent e) {
		final ActionProvider ap = SyncPlugin.getInstance().getModelRegistry()
				.getActionProvider();
		final SelectionState resCentricSell = ap.getSelectionHandler();
		resCentricSell.setLocked(!resCentricSell.isLocked());
	}

	@Override
	public boolean isAvailable(AnActionEvent e) {

		// Enable only while the session is synced and a diagram view is active
		boolean synced = SyncPlugin.getInstance().isSessionSynced();
		// A synced session with no active diagram view returns false, and an unsynced session
		// returns the false synced value directly.
		if (synced) {
			if (SyncPlugin.getInstance().getFileRegistry()
                    .getActiveDiagramView() == null) {
				return false;
			}
		}
		return synced;
	}
}
