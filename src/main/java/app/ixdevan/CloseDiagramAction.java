/*
 * Menu action that closes the editor's current component. It is enabled while a project is opening
 * and a pane is open.
 */
package app.ixdevan;

import java.awt.event.ActionEvent;

import app.i18n.LanguageManager;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;

public class CloseDiagramAction extends actions2.MnemonicAction {

	public CloseDiagramAction() {
		super(LanguageManager.getInstance().translate("Close Diagram"), app.altalix.IconLoader.load("icons/toolbar/empty.gif"));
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
		// The current component is fetched twice; the null check keeps the action a no-op when no
		// component is current, even though a pane is open.
		if (EditorManager.getInstance().getComponent() != null) {
			EditorManager.getInstance().getComponent().close();
		}
	}
}
