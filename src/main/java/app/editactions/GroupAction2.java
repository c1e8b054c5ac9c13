/*
 * Action bound to ctrl G. It is enabled when ProjectSession reports isOpening, the editor has an
 * open pane with an active diagram, and the view from getActiveView answers canAlign. Running it
 * calls alignObjects on that same view.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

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

public class GroupAction2 extends MnemonicAction {

	public GroupAction2() {

		super(LanguageManager.getInstance().translate("Group"),
				IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl G"));
	}

	@Override
	protected boolean canRun() {

		// The conditions short-circuit, so getProject() is called only once the session and pane
		// checks have passed.
		if (ProjectSession.getInstance().isOpening() && EditorManager.getInstance().hasOpenPane()
				&& ActiveContext.getInstance().getProject().getDiagramState().isDiagramActive()) {

			DiagramView view = getActiveView();

			if (view != null) {

				return view.canAlign();
			}

		}

		return false;
	}

	@Override
	protected void performAction(ActionEvent e) {

		try {

			DiagramView view = getActiveView();

			if (view != null) {

				view.alignObjects();
			}

		} catch (Exception ex) {

			Logger.logException(ex);
		}

	}

	/**
	 * Returns null when the editor has no component or the lookup throws; the exception is logged,
	 * so canRun and performAction only test for null.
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
