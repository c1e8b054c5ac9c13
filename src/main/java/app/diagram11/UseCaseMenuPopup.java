/*
 * Builds the use-case popup with five list entries in this order: use cases, actors, requirements,
 * use case notes and scenarios, with no separators. Each entry is created by
 * factory.createMenuButton with a null menu path, a new action object and its constructor flag.
 * Each entry is added whatever its flag's value.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import ui.model.ActionRegistry;
import app.usecase.ActorListAction;
import app.usecase.RequirementListAction;
import app.usecase.ScenarioListAction;
import app.usecase.UseCaseListAction;
import app.usecase.UseCaseNoteListAction;

class UseCaseMenuPopup extends AbstractPopupContent
{
	/**
	 * Passed to each createMenuButton call.
	 */
	final ActionRegistry window;

	/**
	 * The five flags below match the five entries one to one and in the same order.
	 */
	final boolean useCaseListEnabled;

	final boolean actorListEnabled;

	final boolean requirementListEnabled;

	final boolean useCaseNoteListEnabled;

	final boolean scenarioListEnabled;

	/**
	 * Supplies keyBinder and createMenuButton.
	 */
	final RibbonBuilder factory;

	/**
	 * Flags are stored as given and, being final, stay fixed for the popup's life.
	 */
	UseCaseMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window, boolean useCaseListEnabled, boolean actorListEnabled, boolean requirementListEnabled, boolean useCaseNoteListEnabled, boolean scenarioListEnabled)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
		this.useCaseListEnabled = useCaseListEnabled;
		this.actorListEnabled = actorListEnabled;
		this.requirementListEnabled = requirementListEnabled;
		this.useCaseNoteListEnabled = useCaseNoteListEnabled;
		this.scenarioListEnabled = scenarioListEnabled;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		// A fresh builder per call means each opening rebuilds the five entries.
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Use Case List */
		factory.createMenuButton(window, rmb, lm, cm, useCaseListEnabled, null, "Use Case List", new UseCaseListAction(), "h8", "UseCaseList");

		/* Actor List */
		factory.createMenuButton(window, rmb, lm, cm, actorListEnabled, null, "Actor List", new ActorListAction(), "h9", "ActorList");

		/* Requirement List */
		factory.createMenuButton(window, rmb, lm, cm, requirementListEnabled, null, "Requirement List", new RequirementListAction(), "h10", "RequirementList");

		/* Use Case Note List */
		factory.createMenuButton(window, rmb, lm, cm, useCaseNoteListEnabled, null, "Use Case Note List", new UseCaseNoteListAction(), "h11", "UseCaseNoteList");

		/* Scenario List */
		factory.createMenuButton(window, rmb, lm, cm, scenarioListEnabled, null, "Scenario List", new ScenarioListAction(), "h12", "ScenarioList");

		// Orientation is applied from the invoking button after the last entry and before build.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
