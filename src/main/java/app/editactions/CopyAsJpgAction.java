/*
 * Action labelled "Copy to Clipboard as Image (JPG)", with no mnemonic. canRun activates the
 * editor's diagram view through DiagramOpener and returns isViewVisible. performAction repeats
 * that activation and calls lockLayout on the view.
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

public class CopyAsJpgAction extends MnemonicAction {

	public CopyAsJpgAction() {

		super(LanguageManager.getInstance().translate("Copy to Clipboard as Image (JPG)"), IconLoader
				.loadIcon("icons/toolbar/CopyAsImage.png"), true);
	}

	@Override
	protected boolean canRun() {

		if (!ProjectSession.getInstance().isOpening()) {

			return false;
		}

		// canRun itself calls activateDiagram, so checking availability goes through the same
		// activation as running; a failure there is logged and yields false.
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

				return view.isViewVisible();

			} catch (Exception ex) {

				Logger.logException(ex);
			}

		}

		return false;
	}

	@Override
	protected void performAction(ActionEvent e) {

		// A thrown exception is logged, and the action event then returns normally.
		try {

			DiagramTopComponent tc = EditorManager.getInstance().getComponent();

			if (tc != null) {

				// As in canRun, a missing view is skipped.
				DiagramView view = DiagramOpener.activateDiagram(tc);
				if (view != null) {
					view.lockLayout();
				}
			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

}
