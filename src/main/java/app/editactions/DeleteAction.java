/*
 * Action labelled with the translated "Delete" plus " (UML)", with mnemonic D. canRun activates
 * the editor's diagram view and enables the action when isConnected is true. performAction looks
 * the view up again and calls validate on it.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.view.DiagramView;
import diagram.component.DiagramTopComponent;
import app.util.Logger;
import app.altalix.IconLoader;

public class DeleteAction extends MnemonicAction {

	public DeleteAction() {

		super(LanguageManager.getInstance().translate("Delete") + " (UML)",
				IconLoader.loadIcon("icons/toolbar/Delete.png"), true);
		setMnemonicKey('D');
	}

	@Override
	protected boolean canRun() {

		if (!ProjectSession.getInstance().isOpening()) {

			return false;
		}

		// The view is resolved only when a component exists; every failure, including a logged
		// exception, falls through to false.
		if (EditorManager.getInstance().hasComponent()) {

			try {

				DiagramTopComponent tc = EditorManager.getInstance().getComponent();

				if (tc == null) {

					return false;
				}

				DiagramView view = DiagramOpener.activateDiagram(tc);

				if (view == null) {

					return false;
				}

				return view.isConnected();

			} catch (Exception ex) {

				Logger.logException(ex);
			}

		}

		return false;
	}

	@Override
	protected void performAction(ActionEvent e) {

		// A thrown exception is logged and not passed on.
		try {

			DiagramTopComponent tc = EditorManager.getInstance().getComponent();

			if (tc != null) {

				// As in canRun, a missing view is skipped.
				DiagramView view = DiagramOpener.activateDiagram(tc);
				if (view != null) {
					view.validate();
				}
			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

}
