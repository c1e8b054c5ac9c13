/*
 * Builds the configuration popup from thirteen entries. Each entry is a management or
 * configuration action with a translated title, a short id string such as "e5" and a config key
 * such as "ConfigureStereotypes". The constructor records one show flag per entry, and
 * getPopupPanel hands each flag to RibbonBuilder.addActionItem. The exceptions are the user story
 * tags and statuses entries, which are skipped outright when their flag is false and are otherwise
 * passed true. Entries appear in the fixed order of the calls.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.menuicons.BusinessRuleKeywordsAction;
import app.menuicons.BusinessRuleTypesAction;
import app.menuicons.DefaultTaggedValuesAction;
import app.tools.LockedElementsAction;
import app.menuicons.LookupsAction;
import app.tools.ProgrammingLanguageAction;
import app.tools.RequirementTypesAction;
import app.tools.SavedPasswordsAction;
import app.tools.StereotypesAction;
import app.tools.TaggedValueEnumsAction;
import app.menuicons.UserStoryStatusesAction;
import app.menuicons.UserStoryTagsAction;
import app.tools.UserStoryTaggedValuesAction;
import ui.model.ActionRegistry;

/** Construct menu contents when the button is about to be displayed. */
class ConfigurePopup extends AbstractPopupContent
{
	/** Specify which actions are enabled. */
	ConfigurePopup(RibbonBuilder components,
		PopupCommandButton button,
		ActionRegistry registry,
		boolean showStereotypes,
		boolean showDefaultTaggedValues,
		boolean showTaggedValueEnums,
		boolean showRequirements,
		boolean showUserStoryTags,
		boolean showUserStoryStatuses,
		boolean showUserStoryTaggedValues,
		boolean showLookups,
		boolean showProgrammingLanguage,
		boolean showPasswords,
		boolean showLockedElements,
		boolean showBusinessRuleTypes,
		boolean showBusinessRuleKeywords)
	{
		// The thirteen flags are matched to entries only by parameter position. Because all of
		// them are boolean, swapping two arguments still compiles but ties each flag to the wrong
		// entry.
		super(button);
		this.factory = components;
		this.registry = registry;
		this.showStereotypes = showStereotypes;
		this.showDefaultTaggedValues = showDefaultTaggedValues;
		this.showTaggedValueEnums = showTaggedValueEnums;
		this.showRequirements = showRequirements;
		this.showUserStoryTags = showUserStoryTags;
		this.showUserStoryStatuses = showUserStoryStatuses;
		this.showUserStoryTaggedValues = showUserStoryTaggedValues;
		this.showLookups = showLookups;
		this.showProgrammingLanguage = showProgrammingLanguage;
		this.showPasswords = showPasswords;
		this.showLockedElements = showLockedElements;
		this.showBusinessRuleTypes = showBusinessRuleTypes;
		this.showBusinessRuleKeywords = showBusinessRuleKeywords;
	}
	/**
	 * The same registry is passed to every addActionItem call, together with each entry's id
	 * string.
	 */
	final ActionRegistry registry;
	final boolean showStereotypes;
	final boolean showDefaultTaggedValues;
	final boolean showTaggedValueEnums;
	final boolean showRequirements;
	final boolean showUserStoryTags;
	final boolean showUserStoryStatuses;
	final boolean showUserStoryTaggedValues;
	final boolean showLookups;
	final boolean showProgrammingLanguage;
	final boolean showPasswords;
	final boolean showLockedElements;
	final boolean showBusinessRuleTypes;
	final boolean showBusinessRuleKeywords;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		
		// Every call passes the same registry, language manager and config manager, and null in
		// the slot before the title. Only the flag, title, action object, id string and config key
		// change from call to call.
		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showStereotypes, null, "Manage Stereotypes...", new StereotypesAction(), "e5", "ConfigureStereotypes");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showDefaultTaggedValues, null, "Configure Default Tagged Values...", new DefaultTaggedValuesAction(), "e84", "ConfigureDefaultTaggedValues");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showTaggedValueEnums, null, "Configure Tagged Value Enumerations...", new TaggedValueEnumsAction(), "e117", "ConfigureTaggedValueEnumerations");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showRequirements, null, "Configure Requirement Types...", new RequirementTypesAction(), "e38", "ConfigureRequirements");

		// Unlike its neighbours, this entry's flag decides here whether addActionItem is called at
		// all, and true is passed when it is. So showUserStoryTags false leaves the entry out
		// entirely instead of handing false to addActionItem.
		if (this.showUserStoryTags)
		{
			this.factory.addActionItem(this.registry, menu, lm, configManager, true, null, "Manage User Story Tags...", new UserStoryTagsAction(), "e107", "ManageUserStoryTags");
		}
		// The statuses entry is gated the same way as the tags entry above, so its flag never
		// reaches addActionItem either.
		if (this.showUserStoryStatuses)
		{
			this.factory.addActionItem(this.registry, menu, lm, configManager, true, null, "Manage User Story Statuses...", new UserStoryStatusesAction(), "e115", "ManageUserStoryStatuses");
		}
		// From here on the common pattern resumes, and each flag is passed through to
		// addActionItem to decide on.
		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showUserStoryTaggedValues, null, "Configure User Story Tagged Values...", new UserStoryTaggedValuesAction(), "e116", "ConfigureUserStoryTaggedValues");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showLookups, null, "Configure Project Management Look-ups...", new LookupsAction(), "e72", "ConfigureProjectManagementLookups");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showProgrammingLanguage, null, "Configure Programming Language...", new ProgrammingLanguageAction(), "e47", "ConfigureProgrammingLanguage");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showPasswords, null, "Manage Saved Passwords...", new SavedPasswordsAction(), "e80", "SavedPasswords");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showLockedElements, null, "Manage Locked Elements...", new LockedElementsAction(), "e113", "LockedElements");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showBusinessRuleTypes, null, "Manage Business Rule Types...", new BusinessRuleTypesAction(), "e114", "ManageBusinessRuleTypes");

		this.factory.addActionItem(this.registry, menu, lm, configManager, this.showBusinessRuleKeywords, null, "Manage Business Rule Keywords...", new BusinessRuleKeywordsAction(), "e82", "ManageBusinessRuleKeywords");

		// Orientation and build come after the last entry, so every item added above is included
		// in the built panel.
		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}
}
