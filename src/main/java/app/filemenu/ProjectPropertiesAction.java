/*
 * Menu action that opens the project properties through IxdeVan. It is enabled only while a
 * project is opening, and its title includes the product display name.
 */
package app.filemenu;

import java.awt.event.ActionEvent;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;

public class ProjectPropertiesAction extends actions2.MnemonicAction {
	public ProjectPropertiesAction() {
		super(LanguageManager.getInstance().format("{0} Project Properties...", new String[] { ProductEnvironment.getProductDisplayName() }), app.altalix.IconLoader.load("icons/toolbar/Property.png"));
	}

	@Override
	protected boolean canRun() {
		if (!ProjectSession.getInstance().isOpening()) {
			return false;
		}
		return true;
	}

	@Override
	protected void performAction(ActionEvent ae) {
		// The project is resolved through ActiveContext at the moment the action runs.
		app.menu3.ActiveContext.getInstance().getProject().getIxdeVan().showProjectProperties();
	}
}
