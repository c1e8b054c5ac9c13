/*
 * Menu action that exports the project's diagrams as images through IxdeVan. It is enabled when a
 * project is opening and FeatureFlags.allowsModelImport is set; unlike the active-diagram export,
 * it needs no open editor pane.
 */
package app.export6;

import java.awt.event.ActionEvent;

import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class ExportDiagramsImageAction extends actions2.MnemonicAction {

	public ExportDiagramsImageAction() {
		super(LanguageManager.getInstance().translate("Diagrams as Image..."), app.altalix.IconLoader.load("icons/JALTATOR/toolbar/ExportDiagramAsImage.png"), true);
		setMnemonicKey('D');
	}

	@Override
	protected boolean canRun() {
		if (!ProjectSession.getInstance().isOpening()) {
			return false;
		}
		if (!FeatureFlags.allowsModelImport) {
			return false;
		}
		return true;
	}

	@Override
	protected void performAction(ActionEvent ae) {
		// The export itself runs through the project's IxdeVan; this action only forwards the
		// request.
		ActiveContext.getInstance().getProject().getIxdeVan().exportDiagramsAsImage();
	}
}
