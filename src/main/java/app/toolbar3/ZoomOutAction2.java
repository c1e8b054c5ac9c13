/*
 * Lowers the active diagram's zoom by a fixed 0.1 step. It is enabled only while a project session
 * is opening, an editor component exists, and the activated view reports isBusy; performAction
 * checks the session and component again before zooming.
 */
package app.toolbar3;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.EnablementManager;
import app.menu3.ProjectSession;
import app.view.DiagramView;
import diagram.component.DiagramTopComponent;

public class ZoomOutAction2 extends MnemonicAction implements Refreshable {
	public ZoomOutAction2() {
		super(LanguageManager.getInstance().translate(
				"Zoom Out"), IconLoader.loadIcon("icons/JALTATOR/toolbar/ZoomOut.png"));
		EnablementManager.getInstance().add(this);
	}

	/**
	 * 引发执行一次
	 */
	public void refresh() {
		// Flips enabled and back, leaving the value unchanged while anything reacting to enabled
		// changes sees a change.
		boolean origin = isEnabled();
		setEnabled(!origin);
		setEnabled(origin);
	}

	@Override
	protected boolean canRun() {		
		if (!ProjectSession.getInstance().isOpening())
			return false;

		if (!EditorManager.getInstance().hasComponent())
			return false;

		DiagramTopComponent dtc = EditorManager.getInstance().getComponent();

		if (dtc == null)
			return false;

		DiagramView dView = DiagramOpener.activateDiagram(dtc);
		if (dView == null) {
			return false;
		}
		if (dView != null)
			return dView.isBusy();
		return false;
	}

	@Override
	protected void performAction(ActionEvent actionEvent) {

		if (!ProjectSession.getInstance().isOpening())
			return;

		if (!EditorManager.getInstance().hasComponent())
			return;

		DiagramTopComponent dtc = EditorManager.getInstance().getComponent();

		if (dtc == null)
			return;

		DiagramView dView = DiagramOpener.activateDiagram(dtc);
		// The step is subtracted, not scaled: 1.0 goes to 0.9 and 0.5 goes to 0.4, and the result
		// is passed straight to setZoomLevel.
		dView.setZoomLevel(dView.getZoomLevel()-0.1);
	}
}
