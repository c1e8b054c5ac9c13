/*
 * Action bound to ctrl J that asks the active project's navigator to jump to an element in the
 * active diagram. canRun needs an opening session, an open pane and an active diagram, while
 * performAction rechecks only the session before calling the navigator.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.util.Logger;
import app.altalix.IconLoader;

public class JumpToActiveDiagramElementAction extends MnemonicAction {

	public JumpToActiveDiagramElementAction() {

		super(LanguageManager.getInstance().translate("Jump to Element in Active Diagram..."),
				IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl J"));
	}

	@Override
	protected boolean canRun() {

		return ProjectSession.getInstance().isOpening() && EditorManager.getInstance().hasOpenPane()
				&& ActiveContext.getInstance().getProject().getDiagramState().isDiagramActive();
	}

	@Override
	protected void performAction(ActionEvent e) {

		try {

			// Exceptions from the navigator are logged, not rethrown.
			if (ProjectSession.getInstance().isOpening()) {

				ActiveContext.getInstance().getProject().getNavigator().jumpToElementInActiveDiagram();
			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

}
