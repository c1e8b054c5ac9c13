/*
 * Toolbar action that is enabled only when a project session is opening, an editor component
 * exists, and the diagram view obtained by activating that component reports isMaximized. Running
 * it repeats those checks, refreshes the view's title, then asks EnablementManager to recompute
 * enabled states.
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

public class FormatCopierAction2 extends MnemonicAction implements Refreshable {
	public FormatCopierAction2() {
		super(LanguageManager.getInstance().translate(
				"Format Copier"), IconLoader.loadIcon("icons/JALTATOR/toolbar/FormatCopier.png"));
		EnablementManager.getInstance().add(this);
	}

	/**
	 * 引发执行一次
	 */
	public void refresh() {
		// Sets the opposite value and then the original, so the value ends unchanged while
		// anything reacting to enabled changes sees two changes.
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
			return dView.isMaximized();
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
		
		dView.refreshTitle();
		// Asks EnablementManager to recompute enabled states after the title has changed.
		EnablementManager.getInstance().refreshEnabledState();
	}
}
