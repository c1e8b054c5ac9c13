/*
 * Action with mnemonic K. It is enabled only when the bookmark flag is on, ProjectSession reports
 * isOpening, the editor has an open pane with an active diagram, and the view from getActiveView
 * is locked. Running it calls showProperties on that same view.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.view.DiagramView;
import diagram.component.DiagramTopComponent;
import app.util.Logger;
import app.altalix.IconLoader;
import app.config2.PlatformFlags;

public class AddBookmarkAction2 extends MnemonicAction {

	public AddBookmarkAction2() {

		super(LanguageManager.getInstance().translate("Add Bookmark..."), IconLoader
				.loadIcon("icons/JALTATOR/toolbar/AddBookmark.png"), true);
		setMnemonicKey('K');
	}

	@Override
	protected boolean canRun() {

		// The conditions short-circuit left to right, so getProject() is reached only after the
		// flag, session and pane checks pass.
		if (PlatformFlags.addBookmarkEnabled && ProjectSession.getInstance().isOpening()
				&& EditorManager.getInstance().hasOpenPane() && ActiveContext.getInstance().getProject()
						.getDiagramState().isDiagramActive()) {

			DiagramView view = getActiveView();

			if (view != null) {

				return view.isLocked();
			}

		}

		return false;
	}

	@Override
	protected void performAction(ActionEvent e) {

		try {

			DiagramView view = getActiveView();

			if (view != null) {

				view.showProperties();
			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

	/**
	 * Null when the editor has no component or the lookup throws; the exception is logged here, so
	 * callers test only for null.
	 */
	private DiagramView getActiveView() {

		try {

			DiagramTopComponent tc = EditorManager.getInstance().getComponent();

			if (tc == null) {

				return null;
			}

			return DiagramOpener.activateDiagram(tc);

		} catch (Exception e) {

			Logger.logException(e);
			return null;
		}

	}

}
