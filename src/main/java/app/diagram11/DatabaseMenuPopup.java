/*
 * Builds the database popup on each getPopupPanel call: five entries in fixed order with no
 * separators. Each entry is created by factory.createMenuButton with a null menu path and its own
 * new action object. Every entry is added whatever its flag's value, and the constructor flag is
 * handed to createMenuButton alongside it.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import app.tools.DatabaseConfigurationAction;
import app.tools.GenerateDatabaseAction;
import app.tools.ReverseDatabaseAction;
import app.tools.ReverseDdlAction;
import app.tools.ReverseEnterpriseObjectFrameworkAction;
import ui.model.ActionRegistry;

class DatabaseMenuPopup extends AbstractPopupContent
{
	/**
	 * Handed to every createMenuButton call.
	 */
	final ActionRegistry window;

	final boolean generateDatabaseEnabled;

	final boolean reverseDatabaseEnabled;

	final boolean reverseDDLEnabled;

	final boolean reverseEnterpriseEnabled;

	final boolean databaseConfigurationEnabled;

	/**
	 * Gives keyBinder to the menu builder and creates each button.
	 */
	final RibbonBuilder factory;

	/**
	 * The five flags arrive in menu order and are stored unchanged.
	 */
	DatabaseMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window, boolean generateDatabaseEnabled, boolean reverseDatabaseEnabled, boolean reverseDDLEnabled, boolean reverseEnterpriseEnabled, boolean databaseConfigurationEnabled)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
		this.generateDatabaseEnabled = generateDatabaseEnabled;
		this.reverseDatabaseEnabled = reverseDatabaseEnabled;
		this.reverseDDLEnabled = reverseDDLEnabled;
		this.reverseEnterpriseEnabled = reverseEnterpriseEnabled;
		this.databaseConfigurationEnabled = databaseConfigurationEnabled;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		// A new builder per call means every opening reconstructs all five entries and their
		// action objects.
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Generate Database... */
		factory.createMenuButton(window, rmb, lm, cm, generateDatabaseEnabled, null, "Generate Database...", new GenerateDatabaseAction(), "e15", "GenerateDatabase");

		/* Reverse Database... */
		factory.createMenuButton(window, rmb, lm, cm, reverseDatabaseEnabled, null, "Reverse Database...", new ReverseDatabaseAction(), "e11", "ReverseDatabase");

		/* Reverse DDL... */
		factory.createMenuButton(window, rmb, lm, cm, reverseDDLEnabled, null, "Reverse DDL...", new ReverseDdlAction(), "e49", "ReverseDDL");

		/* Reverse Enterprise Object Framework... */
		factory.createMenuButton(window, rmb, lm, cm, reverseEnterpriseEnabled, null, "Reverse Enterprise Object Framework...", new ReverseEnterpriseObjectFrameworkAction(), "e36", "ReverseEnterpriseObjectFramwork");

		/* Database Configuration... */
		factory.createMenuButton(window, rmb, lm, cm, databaseConfigurationEnabled, null, "Database Configuration...", new DatabaseConfigurationAction(), "e10", "DatabaseConfiguration");

		// Orientation is copied from the invoking button after the entries exist and before build.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
