/*
 * Action labelled with the translated "Deselect All" plus " (UML)", with mnemonic S. canRun
 * activates the editor's diagram view and requires both canExport and isResizable. performAction
 * activates the view again and calls resetState on it.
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

public class DeselectAllAction extends MnemonicAction {

	public DeselectAllAction() {

		super(LanguageManager.getInstance().translate("Deselect All") + " (UML)",
				IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
		setMnemonicKey('S');
	}

	@Override
	protected boolean canRun() {

		if (!ProjectSession.getInstance().isOpening()) {

			return false;
		}

		// A null component, a null view or a logged exception all lead to false.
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

				return view.canExport() && view.isResizable();

			} catch (Exception ex) {

				Logger.logException(ex);
			}

		}

		return false;
	}

	@Override
	protected void performAction(ActionEvent e) {

		try {

			DiagramTopComponent tc = EditorManager.getInstance().getComponent();

			if (tc != null) {

				DiagramView view = DiagramOpener.activateDiagram(tc);

				// As in canRun, a missing view is skipped, and any exception goes to the log.
				if (view != null) {

					view.resetState();
				}

			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

}
