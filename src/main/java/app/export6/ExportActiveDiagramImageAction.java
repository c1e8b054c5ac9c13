/*
 * Menu action that exports the active diagram as an image through the project's IxdeVan. It is
 * enabled only when a project is opening, an editor pane is open, FeatureFlags.allowsModelImport
 * is set, and the current editor component's diagram reports that it can export.
 */
package app.export6;

import java.awt.event.ActionEvent;

import diagram.component.DiagramTopComponent;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;

public class ExportActiveDiagramImageAction extends actions2.MnemonicAction {
	public ExportActiveDiagramImageAction() {
		super(LanguageManager.getInstance().translate("Active Diagram as Image..."), app.altalix.IconLoader.load("icons/JALTATOR/toolbar/ExportActiveDiagramAsImage.png"), true);
		// Sets 'A' as the action's mnemonic.
		setMnemonicKey('A');
	}

	@Override
	protected boolean canRun() {
		if (!ProjectSession.getInstance().isOpening()) {
			return false;
		}
		if (!EditorManager.getInstance().hasOpenPane()) {
			return false;
		}
		if (!FeatureFlags.allowsModelImport) {
			return false;
		}
		// With no current component the action stays disabled.
		if (EditorManager.getInstance().hasComponent()) {
			try {
				DiagramTopComponent component = EditorManager.getInstance().getComponent();
				if (component == null) {
					return false;
				}
				// The check goes through DiagramOpener.activateDiagram on the component; any
				// exception there is logged and treated as disabled.
				return DiagramOpener.activateDiagram(component).canExport();
			} catch (Exception e) {
				app.util.Logger.logError(e);
				return false;
			}
		}
		return false;
	}

	@Override
	protected void performAction(ActionEvent ae) {
		ActiveContext.getInstance().getProject().getIxdeVan().exportActiveDiagramAsImage();
	}
}
