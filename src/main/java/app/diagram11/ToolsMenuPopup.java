/*
 * Builds the tools popup in four groups divided by named separators: wizards, reverse engineering,
 * synchronization and code generation. Every entry is added through factory.addMenuItem with a
 * null menu path and a trailing null argument, and its constructor flag is handed along with it.
 * Unlike the code popup, no group is skipped when all its flags are false, so every separator and
 * entry is always added.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import app.tools.GenerateCodeAction;
import app.tools.IgnoreClassesAction;
import app.tools.IgnoreEntitiesAction;
import app.tools.ReverseHibernateAction;
import app.tools.ReverseJavaClassesAction;
import app.tools.SynchronizeToClassDiagramAction;
import app.tools.SynchronizeToErDiagramAction;
import app.tools.WizardsAction;
import ui.model.ActionRegistry;

class ToolsMenuPopup extends AbstractPopupContent
{
	/**
	 * Handed to every addMenuItem call.
	 */
	final ActionRegistry window;

	/**
	 * Each flag below pairs with one entry in menu order: wizardsEnabled with Wizards... at the
	 * top, through generateCodeEnabled with Generate Code... at the bottom.
	 */
	final boolean wizardsEnabled;

	final boolean reverseJavaClassesEnabled;

	/**
	 * Controls the second entry of the reverse group, after Reverse Java Classes....
	 */
	final boolean reverseHibernateEnabled;

	final boolean synchronizeClassDiagramEnabled;

	final boolean synchronizeErDiagramEnabled;

	/**
	 * This and the next flag control the last two entries of the synchronize group, entities
	 * before classes.
	 */
	final boolean ignoreEntitiesEnabled;

	final boolean ignoreClassesEnabled;

	final boolean generateCodeEnabled;

	/**
	 * Provides keyBinder for the builder and addMenuItem for each entry.
	 */
	final RibbonBuilder factory;

	/**
	 * The eight flags are stored unchanged and, being final, stay fixed for the life of this
	 * popup.
	 */
	ToolsMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window, boolean wizardsEnabled, boolean reverseJavaClassesEnabled, boolean reverseHibernateEnabled, boolean synchronizeClassDiagramEnabled, boolean synchronizeErDiagramEnabled, boolean ignoreEntitiesEnabled, boolean ignoreClassesEnabled, boolean generateCodeEnabled)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
		this.wizardsEnabled = wizardsEnabled;
		this.reverseJavaClassesEnabled = reverseJavaClassesEnabled;
		this.reverseHibernateEnabled = reverseHibernateEnabled;
		this.synchronizeClassDiagramEnabled = synchronizeClassDiagramEnabled;
		this.synchronizeErDiagramEnabled = synchronizeErDiagramEnabled;
		this.ignoreEntitiesEnabled = ignoreEntitiesEnabled;
		this.ignoreClassesEnabled = ignoreClassesEnabled;
		this.generateCodeEnabled = generateCodeEnabled;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		// A new builder on each call rebuilds all eight entries and their action objects.
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Wizards... */
		factory.addMenuItem(window, rmb, lm, cm, wizardsEnabled, null, "Wizards...", new WizardsAction(), "e9", "Wizards", null);

		/* Reverse ---------------------- */
		rmb.addSeparator("__Reverse");

		/* Reverse Java Classes... */
		factory.addMenuItem(window, rmb, lm, cm, reverseJavaClassesEnabled, null, "Reverse Java Classes...", new ReverseJavaClassesAction(), "e12", "ReverseJavaClasses", null);

		/* Reverse Hibernate... */
		factory.addMenuItem(window, rmb, lm, cm, reverseHibernateEnabled, null, "Reverse Hibernate...", new ReverseHibernateAction(), "e35", "ReverseHibernate", null);

		/* Synchronize ------------------ */
		rmb.addSeparator("__Synchronize");

		/* Synchronize to Class Diagram */
		factory.addMenuItem(window, rmb, lm, cm, synchronizeClassDiagramEnabled, null, "Synchronize to Class Diagram", new SynchronizeToClassDiagramAction(), "e13", "SynchronizeToClassDiagram", null);

		/* Synchronize to Entity Relationship Diagram */
		factory.addMenuItem(window, rmb, lm, cm, synchronizeErDiagramEnabled, null, "Synchronize to Entity Relationship Diagram", new SynchronizeToErDiagramAction(), "e14", "SynchronizeToEntityRelationshipDiagram", null);

		/* Ignore Entities when Synchronizing... */
		factory.addMenuItem(window, rmb, lm, cm, ignoreEntitiesEnabled, null, "Ignore Entities when Synchronizing...", new IgnoreEntitiesAction(), "e70", "IgnoreEntitiesWhenSynchronizing", null);

		/* Ignore Classes when Synchronizing... */
		factory.addMenuItem(window, rmb, lm, cm, ignoreClassesEnabled, null, "Ignore Classes when Synchronizing...", new IgnoreClassesAction(), "e69", "IgnoreClassesWhenSynchronizing", null);

		/* Generate --------------------- */
		rmb.addSeparator("__Generate");

		/* Generate Code... */
		factory.addMenuItem(window, rmb, lm, cm, generateCodeEnabled, null, "Generate Code...", new GenerateCodeAction(), "e16", "GenerateCode", null);

		// Orientation is copied from the invoking button after the last entry and before build.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
