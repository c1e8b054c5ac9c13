/*
 * Menu action that closes every open editor pane through EditorManager. It is enabled only while a
 * project is opening and at least one pane is open.
 */
package app.ixdevan;

import java.awt.event.ActionEvent;

import app.i18n.LanguageManager;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;

public class CloseAllDiagramsAction extends actions2.MnemonicAction {

	public CloseAllDiagramsAction() {
		super(LanguageManager.getInstance().translate("Close All Diagrams"), app.altalix.IconLoader.load("icons/toolbar/empty.gif"));
	}

	@Override
	protected boolean canRun() {
		if (!ProjectSession.getInstance().isOpening()) {
			return false;
		}
		if (EditorManager.getInstance().hasOpenPane()) {
			return true;
		}
		return false;
	}

	@Override
	protected void performAction(ActionEvent ae) {
		EditorManager.getInstance().closeAllPanes();
	}
}
