/*
 * Menu action that exports the current selection as an image through the project's IxdeVan. It is
 * enabled when a project is opening, an editor pane is open, FeatureFlags.allowsModelImport is set
 * and IxdeVan reports a selection.
 */
package app.export6;

import java.awt.event.ActionEvent;

import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;

public class ExportSelectionImageAction extends actions2.MnemonicAction {

	public ExportSelectionImageAction() {
		super(LanguageManager.getInstance().translate("Selection as Image..."), app.altalix.IconLoader.load("icons/JALTATOR/toolbar/ExportSelectionAsImage.png"), true);
		setMnemonicKey('S');
	}

	@Override
	protected boolean canRun() {
		if (!ProjectSession.getInstance().isOpening()) {
			return false;
		}
		if (!EditorManager.getInstance().hasOpenPane()) {
			return false;
		}
		if (!FeatureFlags.allowsModelImport) {
			return false;
		}
		// Checked last, so the project is only queried once the cheaper conditions hold; with
		// nothing selected the action is disabled.
		return ActiveContext.getInstance().getProject().getIxdeVan().hasSelection();
	}

	@Override
	protected void performAction(ActionEvent ae) {
		ActiveContext.getInstance().getProject().getIxdeVan().exportSelectionAsImage();
	}
}
