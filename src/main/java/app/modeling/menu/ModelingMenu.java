/*
 * Builds a Modeling popup from guarded actions and action groups, each chosen by configuration
 * keys, license flags or option flags, and inserts it into the IDE main menu before the GoToMenu
 * entry. start() builds and attaches the group, and stop() detaches it again, so the modelingGroup
 * field is the state the two calls share. Both calls look up the MainMenu group each time and do
 * nothing when it is absent. Items go to a MenuSectionBuilder in a fixed order, with beginSection
 * calls between themed blocks.
 */
package app.modeling.menu;

import app.config.ConfigManager;
import app.config2.PlatformFlags;
import app.diagram.file.EditorPlugin;
import app.menu.actions.DocActionGroup;
import app.menu.actions.DocComposerActionGroup;
import app.menu.actions.EjbMenuFactory;
import app.menu.actions.OrmMenuFactory;
import app.menu.actions.StateMachineCodeActionGroup;
import app.menu.actions.UeXcelerActionGroup;
import app.settings2.OptionsRegistry;
import app.util3.LicenseFlags;
import app.dalvatro.ContextualTask;
import menu.grouping.MenuSectionBuilder;
import app.util.Logger;
import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

/** 
 * Adds the Modeling menu to the IDE main menu on start and removes it on stop
 */
public class ModelingMenu extends  ContextualTask
{
	/**
	 * Set from getContext() at the start of both start() and stop(); it supplies the main menu
	 * group and receives the finished popup.
	 */
	private EditorPlugin actionManager = null;
	/**
	 * Starts as an empty group, so a stop() before any start() removes an unattached group rather
	 * than null; start() replaces it, so stop() removes the group most recently built.
	 */
	private DefaultActionGroup modelingGroup = new DefaultActionGroup();
	
	/**
	 * Constructor
	 */
	public ModelingMenu()
	{
	}
	
	@Override
	public void start()
	{
		actionManager = getContext();
		// Everything below depends on this group; when it is null, no menu is built and nothing is
		// logged.
		final DefaultActionGroup group = actionManager.getActionGroup("MainMenu");
		if (group != null)
		{
			// Read once and queried by key for nearly every item below; a key reported as disabled
			// leaves that item out.
			final ConfigManager config = ConfigManager.getInstance(true);
			
			// A fresh group on each call, marked as a popup so it shows as a submenu; the
			// underscore in _Modeling marks M as the mnemonic.
			modelingGroup = new DefaultActionGroup();
			modelingGroup.setPopup(true);
			modelingGroup.getTemplatePresentation().setText("_Modeling");

			// The builder is given modelingGroup, and the auto-sync action goes in first with no
			// condition.
			final MenuSectionBuilder menuBuilder = new MenuSectionBuilder(modelingGroup);

			//auto-sync
			menuBuilder.addAction(new AutoSynchronizationAction());

			// The UeXceler group is added directly with no condition, unlike the doc and state
			// machine groups, which are made through createGroup(actionManager).
			menuBuilder.beginSection();
			menuBuilder.addGroup(new UeXcelerActionGroup());

			//publish, generate, document
			menuBuilder.beginSection();
			if(PlatformFlags.enabledEN)
				menuBuilder.addGroup(new DocComposerActionGroup().createGroup(actionManager));
			if(config.isEnabled("Menu/Tools/Project Publisher"))
				menuBuilder.addAction(new ProjectPublisherAction2());
			// All three checks must pass: the Doc key, at least one of the HTML, PDF or Word keys,
			// and the license flag. With Doc enabled and only PDF enabled, the group is added when
			// isAcEnabled() is true and left out when it is false.
			if(config.isEnabled("Menu/Tools/Doc") && (config.isEnabled("Menu/Tools/Doc/Generate HTML Doc") || config.isEnabled("Menu/Tools/Doc/Generate PDF Doc") || config.isEnabled("Menu/Tools/Doc/Generate Word Doc")) && LicenseFlags.isAcEnabled() )
				menuBuilder.addGroup(new DocActionGroup().createGroup(actionManager));

			//lists
			menuBuilder.beginSection();
			// The use case, actor, note and scenario lists also need use case modeling enabled in
			// the general options; the requirement list needs only its own key.
			if(config.isEnabled("Menu/Modeling/Use Case List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseModelingEnabled()) menuBuilder.addAction(new UseCaseListAction2());
			if(config.isEnabled("Menu/Modeling/Actor List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseModelingEnabled()) menuBuilder.addAction(new ActorListAction2());
			if(config.isEnabled("Menu/Modeling/Requirement List")) menuBuilder.addAction(new RequirementListAction());
			if(config.isEnabled("Menu/Modeling/Use Case Note List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseModelingEnabled()) menuBuilder.addAction(new UseCaseNoteListAction2());
			if(config.isEnabled("Menu/Modeling/Scenario List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseModelingEnabled()) menuBuilder.addAction(new ScenarioListAction2());

			//storyboard
			menuBuilder.beginSection();
			if(config.isEnabled("Menu/Modeling/Storyboard")) menuBuilder.addAction(new StoryboardAction());

			// settings
			menuBuilder.beginSection();
			if(config.isEnabled("Menu/Modeling/Project Management Look-ups")) menuBuilder.addAction(new ProjectLookupsAction());
			if(config.isEnabled("Menu/Modeling/Manage Viewpoints")) menuBuilder.addAction(new ViewpointsAction());
			if(config.isEnabled("Menu/Modeling/Manage Business Rule Types")) menuBuilder.addAction(new BusinessRuleTypesAction());
			if(config.isEnabled("Menu/Modeling/Manage Business Rule Keywords")) menuBuilder.addAction(new BusinessRuleKeywordsAction());
			if(config.isEnabled("Menu/Modeling/Manage Stereotypes")) menuBuilder.addAction(new StereotypesAction());				
			if(config.isEnabled("Menu/Modeling/Configure Default Tagged Values")) menuBuilder.addAction(new DefaultTaggedValuesAction());
			if(config.isEnabled("Menu/Modeling/Configure Tagged Value Enumerations")) menuBuilder.addAction(new TaggedValueEnumsAction());
			if(config.isEnabled("Menu/Modeling/Configure User Story Tagged Values")) menuBuilder.addAction(new UserStoryTaggedValuesAction());
			if(config.isEnabled("Menu/Modeling/Configure Requirement Types")) menuBuilder.addAction(new RequirementTypesAction());
			if(config.isEnabled("Menu/Modeling/Manage User Story Tags")) menuBuilder.addAction(new UserStoryTagsAction());
			if(config.isEnabled("Menu/Modeling/Manage User Story Statuses")) menuBuilder.addAction(new UserStoryStatusesAction());

			//round-trip
			menuBuilder.beginSection();
			// Each item here has its own if, so the Java to Sequence Diagram key is checked apart
			// from Instant Reverse; enabling only that key still adds JavaToSequenceAction.
			if(config.isEnabled("Menu/Tools/Code Engineering/Instant Reverse")) 
				menuBuilder.addAction(new InstantReverseAction2());
			if(config.isEnabled("Menu/Tools/Code Engineering/Instant Reverse/Java to Sequence Diagram")) 
				menuBuilder.addAction(new JavaToSequenceAction());
			if(config.isEnabled("Menu/Tools/Code Engineering/Instant Generator")) 
				menuBuilder.addAction(new InstantGeneratorAction2());
			if(config.isEnabled("Menu/Tools/Database/Reverse DDL")) menuBuilder.addAction(new ReverseDdlAction());
			if(config.isEnabled("Menu/Tools/Configure Round-trip")) menuBuilder.addAction(new RoundTripAction());
			if(config.isEnabled("Menu/Tools/Hibernate")) menuBuilder.addGroup( new OrmMenuFactory().createActionGroup() );
			if(config.isEnabled("Menu/Tools/EJB")) menuBuilder.addGroup( new EjbMenuFactory().createActionGroup() );
			if(config.isEnabled("Menu/Tools/Code Engineering/State Machine Code")) menuBuilder.addGroup(new StateMachineCodeActionGroup().createGroup(actionManager));
			// REST api
			if(config.isEnabled("Menu/Tools/Generate REST API")) menuBuilder.addAction(new RestApiAction());

			//animation features
			menuBuilder.beginSection();
			if(config.isEnabled("Menu/Modeling/Animation")) menuBuilder.addAction(new AnimationAction());
			if(config.isEnabled("Menu/Modeling/Simulation")) menuBuilder.addAction(new SimulationAction());

			//format, shape, diff
			menuBuilder.beginSection();
			// Style is followed by another beginSection call, which keeps it apart from the shape
			// editor and visual diff items.
			if(config.isEnabled("Menu/View/Style")) menuBuilder.addAction(new StyleAction2());
			menuBuilder.beginSection();
			if(config.isEnabled("Menu/Tools/Shape Editor")) menuBuilder.addAction(new AltaLixAction2());
			if(config.isEnabled("Menu/Modeling/Visual Diff")) menuBuilder.addAction(new VisualDiffAction2());

			//license
			menuBuilder.beginSection();
			if(config.isEnabled("Menu/Tools/License Manager")) menuBuilder.addAction(new LicenseManagerAction());

			//passwords and locks
			menuBuilder.beginSection();
			if(config.isEnabled("Menu/Tools/Manage Saved Passwords")) menuBuilder.addAction(new SavedPasswordsAction());
			if(config.isEnabled("Menu/Tools/Manage Locked Elements")) menuBuilder.addAction(new LockedElementsAction());

			//personalize
			if(config.isEnabled("Menu/Tools/Application Options")) menuBuilder.addAction(new ApplicationOptionsAction());
			// No beginSection call comes before the two options items, so they stay in the
			// passwords and locks section.
			if(config.isEnabled("Menu/Tools/Project Options")) menuBuilder.addAction(new ProjectOptionsAction());

			// The group is attached only after all items are added, and it is placed before the
			// GoToMenu entry of the main menu.
			actionManager.addActionToGroup(group, modelingGroup, Anchor.BEFORE, "GoToMenu");

			Logger.log("Loading ModelingMenu Completed ");
		}
	}
	
	@Override
	public void stop()
	{
		// Looks up the main menu again; when it is null, nothing is removed.
		actionManager = getContext();
		final DefaultActionGroup group = actionManager.getActionGroup("MainMenu");
		if(group != null)
			group.remove(modelingGroup);
	}
}
