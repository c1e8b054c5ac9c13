/*
 * Menu action that prints the project's diagrams through IxdeVan. It is enabled while a project is
 * opening and PlatformFlags.printingEnabled is set, and its title includes the product display
 * name.
 */
package app.filemenu;

import java.awt.event.ActionEvent;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;

public class PrintDiagramsAction extends actions2.MnemonicAction {
	public PrintDiagramsAction() {
		super(LanguageManager.getInstance().format("Print {0} Diagrams...", new String[] { ProductEnvironment.getProductDisplayName() }), app.altalix.IconLoader.load("icons/toolbar/Print.png"));
	}

	@Override
	protected boolean canRun() {
		if (!app.menu3.ProjectSession.getInstance().isOpening()) {
			return false;
		}
		if (!app.config2.PlatformFlags.printingEnabled) {
			return false;
		}
		return true;
	}

	@Override
	protected void performAction(ActionEvent ae) {
		// The printing work happens in IxdeVan; this action only starts it.
		app.menu3.ActiveContext.getInstance().getProject().getIxdeVan().printDiagrams();
	}
}
