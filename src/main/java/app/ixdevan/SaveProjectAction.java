/*
 * Menu action labelled with the product name that hands the current document to the document
 * session and then closes the project document. It is enabled while a project is opening and the
 * controller's project document is saveable.
 */
package app.ixdevan;

import java.awt.event.ActionEvent;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.mitatec.ExplorerItems;
import app.menu3.DocumentSession;
import app.view.SdeApplication;

public class SaveProjectAction extends actions2.MnemonicAction {

	public SaveProjectAction() {
		super(LanguageManager.getInstance().format("Save {0} Project", new String[] { ProductEnvironment.getProductDisplayName() }), app.altalix.IconLoader.load("icons/toolbar/SaveProject.png"));
	}

	@Override
	protected boolean canRun() {
		// Any exception while querying the session or document is logged and leaves the action
		// disabled.
		try {
			if (!app.menu3.ProjectSession.getInstance().isOpening()) {
				return false;
			}
			if (SdeApplication.getInstance().getUmlController().getProjectDocument().isSaveable() == false) {
				return false;
			}
			return true;
		} catch (Exception e) {
			app.util.Logger.logError(e);
			return false;
		}
	}

	@Override
	protected void performAction(ActionEvent ae) {
		// Order matters here: the session's current document is attached first, then the document
		// named by the explorer's project name is closed.
		DocumentSession.getInstance().attachDocument(DocumentSession.getInstance().getCurrentDoc());
		DocumentSession.getInstance().closeDocument(ExplorerItems.getInstance().getProjectName());
	}
}
