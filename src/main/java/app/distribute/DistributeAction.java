/*
 * Base class for the distribute-menu actions. The constructor translates the label, loads the icon
 * and sets the mnemonic. canRun reports whether the action may run, and performAction resolves the
 * current diagram view and passes it to the subclass's applyToDiagram.
 */
package app.distribute;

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

public abstract class DistributeAction extends MnemonicAction {

	public DistributeAction(String text, char mnemonic, String iconPath) {
		super(LanguageManager.getInstance().translate(text),
				IconLoader.loadIcon(iconPath), true);
		setMnemonicKey(mnemonic);
	}

	protected final boolean canRun() {
		// canRun is true only when the session reports opening, the editor holds a component,
		// activation yields a view and that view has snap enabled. An exception while resolving
		// these is logged and gives false.
		if (!ProjectSession.getInstance().isOpening())
			return false;
		if (EditorManager.getInstance().hasComponent()) {
			try {
				DiagramTopComponent dtc = EditorManager.getInstance().getComponent();
				if (dtc == null)
					return false;
				DiagramView dv = DiagramOpener.activateDiagram(dtc);
				if (dv == null)
					return false;
				return dv.isSnapEnabled();
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return false;
	}

	protected final void performAction(ActionEvent e) {
		DiagramTopComponent dtc = EditorManager.getInstance().getComponent();
		// Only dtc is checked here; the view from activateDiagram goes to applyToDiagram without
		// the checks canRun makes.
		if (dtc != null) {
			DiagramView dv = DiagramOpener.activateDiagram(dtc);
			applyToDiagram(dv);
		}
	}

	protected abstract void applyToDiagram(DiagramView dv);
}
