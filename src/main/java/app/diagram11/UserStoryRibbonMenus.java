package app.diagram11;

import java.util.HashSet;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton.CommandButtonKind;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.ribbon.menu.AddElementSpec;
import app.ribbon.menu.FontItems;
import app.ribbon.menu.IdLabelPair;
import app.ribbon.menu.IndentItems;
import app.ribbon.menu.MoveItems;
import app.ribbon.menu.NewItems;
import app.ribbon.menu.PathLabelPair;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.UndoRedoItems;
import app.toolbaricons.BoldIcon;
import app2.editoricons.ColorIcon;
import app2.editoricons.DiagramIcon;
import app2.editoricons.HyperlinkIcon;
import app2.editoricons.ImageIcon;
import app.toolbaricons.ItalicIcon;
import app2.sprinticons.AddUserStoryIcon;
import app2.sprinticons.CloseSprintIcon;
import app2.sprinticons.DeleteSprintIcon;
import app2.storyicons.NewActivityIcon;
import app2.storyicons.NewEpicIcon;
import app.toolbaricons.RedoIcon;
import app.toolbaricons.UndoIcon;
import app2.scenarioicons.ActivityDiagramIcon;
import app2.scenarioicons.AddControlIcon;
import app2.scenarioicons.AddExtensionIcon;
import app2.scenarioicons.AddScenarioIcon;
import app2.scenarioicons.DecreaseIndentIcon;
import app2.scenarioicons.IncreaseIndentIcon;
import app2.scenarioicons.InsertModelElementIcon;
import app2.scenarioicons.SequenceDiagramIcon;
import app2.scenarioicons.SynchronizeIcon;
import app2.scenarioicons.TestingProceduresIcon;
import app2.modelicons.GlossaryTermAttributeIcon;
import app2.modelicons.MoveDownIcon;
import app2.modelicons.MoveUpIcon;
import app2.requirementdiagram.RequirementIcon;
import app.config.ConfigManager;
import app.actions.ActionRouter;
import app2.commands.MenuCommand;
import app.action.MenuSeparator;
import app2.classdiagram.ClassIcon;
import app2.diagramcommon.BusinessRuleIcon;
import ui.model.ActionRegistry;
import app2.usecasediagram.ActorIcon;
import app2.usecasediagram.UseCaseIcon;

/**
 * Agile User Story Tab Builder.
 */
public class UserStoryRibbonMenus {
    
    /** Ribbon bands tracked for read-only updates; created on first use. */
    static HashSet<JRibbonBand> readOnlyBands;
    
    /**
     * Return a new user story tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @return
     *  a new user story tab
     */
    public static RibbonTaskBuilder newUserStoryTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic) {
		// Every tab builder in this class uses the same task group key, so all of these tabs land
		// in one ribbon task group.
		final RibbonTaskBuilder userStoryTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");
		
		// build new band
		final NewItems newItems = new NewItems("__UserStoryNewUserStory", "UserStoryNewUserStory");
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, userStoryTabBuilder, newItems);
		
		return userStoryTabBuilder;
    }
    
    /**
     * Return a new user story conversation tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @param useSprintPlanning
     *  flag passed on with the add user story to current sprint button
     * @return
     *  a new user story conversation tab
     */
    public static RibbonTaskBuilder userStoryConversationTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic, boolean useSprintPlanning) {
		final RibbonTaskBuilder userStoryTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");
		
		// create band items
		final NewItems newItems = new NewItems("__UserStoryConversationNewUserStory", "UserStoryConversationNewUserStory");
		final FontItems fontItems = new FontItems("__UserStoryConversationFont", "UserStoryConversationBold", "UserStoryConversationItalic",
				"UserStoryConversationColor");
		final MoveItems moveItems = new MoveItems("__UserStoryConversationMove", "UserStoryConversationMoveUp", "UserStoryConversationMoveDown");
		final IndentItems indentItems = new IndentItems("__UserStoryConversationIndent", "UserStoryConversationIncreaseIndent",
				"UserStoryConversationDecreaseIndent");
		
		// build bands
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, userStoryTabBuilder, newItems);
		fontButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, fontItems,
				"Menu/UeXceler/UserStory/Conversation - Font Bold", "Menu/UeXceler/UserStory/Conversation - Font Italic",
				"Menu/UeXceler/UserStory/Conversation - Font Color");
		moveButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, moveItems,
				"Menu/UeXceler/UserStory/Conversation - Move Up", "Menu/UeXceler/UserStory/Conversation - Move Down");
		indentButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, indentItems,
				"Menu/UeXceler/UserStory/Conversation - Increase Indent", "Menu/UeXceler/UserStory/Conversation - Decrease Indent");
		ribbonBuilder.addPairButton(actionRegistry, configManager, languageManager, userStoryTabBuilder,
				new IdLabelPair("__UserStoryConversationAddUserStoryToCurrentSprint", "UserStoryConversationAddUserStoryToCurrentSprint"), useSprintPlanning);
		
		return userStoryTabBuilder;
    }

    /**
     * Return a new user story confirmation tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @param useSprintPlanning
     *  flag passed on with the add user story to current sprint button
     * @return
     *  a new user story confirmation tab
     */
    public static RibbonTaskBuilder userStoryConfirmationTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic, boolean useSprintPlanning) {
		final RibbonTaskBuilder userStoryTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");

		// Create band items (groups of buttons).
		final NewItems newItems = new NewItems("__UserStoryConfirmationNewUserStory", "UserStoryConfirmationNewUserStory");
		final FontItems fontItems = new FontItems("__UserStoryConfirmationFont", "UserStoryConfirmationBold", "UserStoryConfirmationItalic",
				"UserStoryConfirmationColor");
		final MoveItems moveItems = new MoveItems("__UserStoryConfirmationMove", "UserStoryConfirmationMoveUp", "UserStoryConfirmationMoveDown");
		
		// Build bands.
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, userStoryTabBuilder, newItems);
		fontButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, fontItems,
				"Menu/UeXceler/UserStory/Confirmation - Font Bold", "Menu/UeXceler/UserStory/Confirmation - Font Italic",
				"Menu/UeXceler/UserStory/Confirmation - Font Color");
		moveButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, moveItems,
				"Menu/UeXceler/UserStory/Confirmation - Move Up", "Menu/UeXceler/UserStory/Confirmation - Move Down");
		ribbonBuilder.addPairButton(actionRegistry, configManager, languageManager, userStoryTabBuilder,
				new IdLabelPair("__UserStoryConfirmationAddUserStoryToCurrentSprint", "UserStoryConfirmationAddUserStoryToCurrentSprint"), useSprintPlanning);
		
		return userStoryTabBuilder;
    }
    
    /**
     * Return a new user story scenario tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @param useSprintPlanning
     *  flag passed on with the add user story to current sprint button
     * @return
     *  a new user story scenario tab
     */
    public static RibbonTaskBuilder userStoryScenarioTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic, boolean useSprintPlanning) {
		final RibbonTaskBuilder userStoryTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");

		// Create band items (groups of buttons).
		final NewItems newItems = new NewItems("__UserStoryScenarioNewUserStory", "UserStoryScenarioNewUserStory");
		final UndoRedoItems undoRedoItems = new UndoRedoItems("__UserStoryScenarioUndoRedo", "UserStoryScenarioUndo", "UserStoryScenarioRedo");
		final FontItems fontItems = new FontItems("__UserStoryScenarioFont", "UserStoryScenarioBold", "UserStoryScenarioItalic",
				"UserStoryScenarioColor");
		final MoveItems moveItems = new MoveItems("__UserStoryScenarioMove", "UserStoryScenarioMoveUp", "UserStoryScenarioMoveDown");
		final IndentItems indentItems = new IndentItems("__UserStoryScenarioIndent", "UserStoryScenarioIncreaseIndent",
				"UserStoryScenarioDecreaseIndent");
		
		// Build bands.
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, userStoryTabBuilder, newItems);
		undoRedoButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, undoRedoItems,
				"Menu/UeXceler/UserStory/Scenario - Undo", "Menu/UeXceler/UserStory/Scenario - Redo");
		fontButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, fontItems,
				"Menu/UeXceler/UserStory/Scenario - Font Bold", "Menu/UeXceler/UserStory/Scenario - Font Italic",
				"Menu/UeXceler/UserStory/Scenario - Font Color");
		moveButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, moveItems,
				"Menu/UeXceler/UserStory/Scenario - Move Up", "Menu/UeXceler/UserStory/Scenario - Move Down");
		indentButtons(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, indentItems,
				"Menu/UeXceler/UserStory/Scenario - Increase Indent", "Menu/UeXceler/UserStory/Scenario - Decrease Indent");
		
		userStoryTabBuilder.addSeparator("__UserStoryScenarioScenario");
		
		// The button id passed here must match the first key added to the path-value map just
		// below, since that map pairs the id with its action key.
		configureButton(userStoryTabBuilder, ribbonBuilder.createButtonChain(actionRegistry, languageManager, userStoryTabBuilder, "Add Scenario", null,
				new AddScenarioIcon(), "i22", RibbonElementPriority.TOP, configManager, true, "Menu/UeXceler/UserStory/Scenario - Add Scenario",
				"UserStoryScenarioAddScenario").button, "addScenario", false, true);
		// This pairs button id i22 with the same action key that was registered for read-only
		// handling in the call above.
		pathValueMap.addValue("i22", "addScenario");
		
		configureButton(userStoryTabBuilder, ribbonBuilder.createButtonChain(actionRegistry, languageManager, userStoryTabBuilder, "Add Extension", null,
				new AddExtensionIcon(), "i24", RibbonElementPriority.TOP, configManager, true, "Menu/UeXceler/UserStory/Scenario - Add Extension",
				"UserStoryScenarioAddExtension").button, "addExtension", false, true);
		// This pairs button id i24 with the key "addExtension" that was given to the button above.
		pathValueMap.addValue("i24", "addExtension");
		
		// Each popup button is created only when its menu path is enabled, so a disabled path
		// leaves no button and registers no "readOnly" listener for it.
		if(configManager.isEnabled("Menu/UeXceler/UserStory/Scenario - Add Control")) {
			// The shortcut path is null, so the button is built directly rather than through a
			// button chain, and it never gets a path-value entry.
			addPopupMenuButton("Add Control", new AddControlIcon(), false, null, RibbonElementPriority.TOP,
					new ChangeToUserInputMenu(new MenuCommand(Translator.translate("Change to User Input"), null, "changeToUserInput",
							"scenarioControlChangeToUserInput", "ChangeToUserInput"),
							new MenuCommand(Translator.translate("System Response"), null, "controlSystemReponse", "scenarioControlSystemResponse",
									"SystemResponse"),
							new MenuCommand(Translator.translate("If"), null, "controlIf", "scenarioControlIf", "If"),
							new MenuCommand(Translator.translate("Else if"), null, "controlElseIf", "scenarioControlElseIf", "ElseIf"),
							new MenuCommand(Translator.translate("Else"), null, "controlElse", "scenarioControlElse", "Else"),
							new MenuCommand(Translator.translate("While"), null, "controlWhile", "scenarioControlWhile", "While"),
							new MenuCommand(Translator.translate("For each"), null, "controlForEach", "scenarioControlForEach", "ForEach"),
							new MenuCommand(Translator.translate("Loop until"), null, "controlLoopUntil", "scenarioControlLoopUntil", "LoopUntil"),
							new MenuCommand(Translator.translate("Exit Loop"), null, "controlExistLoop", "scenarioControlExitLoop", "ExitLoop"),
							new MenuCommand(Translator.translate("Jump"), null, "controlJump", "scenarioControlJump", "Jump"),
							new MenuCommand(Translator.translate("Exit"), null, "controlExit", "scenarioControlExit", "Exit")),
					ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder,
					"UserStoryScenarioAddControl", "readOnly", false, true);
		}
		
		if (configManager.isEnabled("Menu/UeXceler/UserStory/Scenario - Insert Model Element")) {
			// The separator entry splits the model element picks from the image and hyperlink
			// picks inside the same popup.
			addPopupMenuButton("Insert Model Element", new InsertModelElementIcon(), false, null, RibbonElementPriority.TOP,
					new SourcePopupBuilder(
							new MenuCommand(Translator.translate("Use Case..."), new UseCaseIcon(), "selectUseCase",
									"scenarioInsertUseCase", "UseCase"),
							new MenuCommand(Translator.translate("Actor..."), new ActorIcon(), "selectActor", "scenarioInsertActor", "Actor"),
							new MenuCommand(Translator.translate("Requirement..."), new RequirementIcon(), "selectRequirement",
									"scenarioInsertRequirement", "Requirement"),
							new MenuCommand(Translator.translate("Business Rule..."), new BusinessRuleIcon(), "selectBusinessRule",
									"scenarioInsertBusinessRule", "BusinessRule"),
							new MenuCommand(Translator.translate("Class..."), new ClassIcon(), "selectClass", "scenarioInsertClass", "Class"),
							new MenuCommand(Translator.translate("Model Element..."), new GlossaryTermAttributeIcon(), "selectModelElement",
									"scenarioInsertModelElement", "ModelElement"),
							new MenuCommand(Translator.translate("Diagram..."), new DiagramIcon(), "selectDiagram", "scenarioInsertDiagram", "Diagram"),
							new MenuSeparator("__Image"),
							new MenuCommand(Translator.translate("Image..."), new ImageIcon(), "selectImage", "scenarioInsertImage",
									"Image"),
							new MenuCommand(Translator.translate("Hyperlink..."), new HyperlinkIcon(), "selectHyperlink",
									"scenarioInsertHyperlink", "Hyperlink")),
					ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder,
					"UserStoryScenarioInsertModelElement", "readOnly", false, true);
		}
		
		if (configManager.isEnabled("Menu/UeXceler/UserStory/Scenario - Synchronize to Diagram")) {
			addPopupMenuButton("Synchronize to Diagram", new SynchronizeIcon(), false, null, RibbonElementPriority.TOP,
					new SourcePopupBuilder(
							new MenuCommand(Translator.translate("Synchronize to Activity Diagram"), new ActivityDiagramIcon(),
									"syncToActivityDiagram", "scenarioSyncToActivityDiagram", "SynchronizeToActivityDiagram"),
							new MenuCommand(Translator.translate("Synchronize to Sequence Diagram"), new SequenceDiagramIcon(),
									"syncToSequenceDiagram", "scenarioSyncToSequenceDiagram", "SynchronizeToSequenceDiagram")),
					ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder,
					"UserStoryScenarioSynchronizeToDiagram", "readOnly", false, true);
		}
		
		// The testing procedures button decides on its own whether it is enabled, so calling it
		// here adds nothing when its path is switched off.
		testingProceduresButton(ribbonBuilder, pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder);
		ribbonBuilder.addPairButton(actionRegistry, configManager, languageManager, userStoryTabBuilder,
				new IdLabelPair("__UserStoryScenarioAddUserStoryToCurrentSprint", "UserStoryScenarioAddUserStoryToCurrentSprint"), useSprintPlanning);
		
		return userStoryTabBuilder;
    }
    
    /**
     * Return a new user story references tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @param useSprintPlanning
     *  flag passed on with the add user story to current sprint button
     * @return
     *  a new user story references tab
     */
    public static RibbonTaskBuilder userStoryReferencesTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic, boolean useSprintPlanning) {
		final RibbonTaskBuilder userStoryTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");

		// Create band items (groups of buttons).
		final NewItems newItems = new NewItems("__UserStoryReferencesNewUserStory", "UserStoryReferencesNewUserStory");
		final AddElementSpec addElementSpec = new AddElementSpec("__UserStoryReferencesReferences", "UserStoryReferencesOpen", "UserStoryReferencesAddReferences",
				 "AddFile", "AddFolder", "AddURL", "AddDiagram", "AddShape", "AddModelElement",
				"UserStoryReferencesDetails", "UserStoryReferencesReferencedBy");
		
		// Build bands.
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, userStoryTabBuilder, newItems);
		ribbonBuilder.addElements(pathValueMap, actionRegistry, configManager, languageManager, userStoryTabBuilder, addElementSpec,
				"Menu/UeXceler/User Story (References) - Add References", "Menu/UeXceler/User Story (References) - Open",
				"Menu/UeXceler/User Story (References) - Details",
				"Menu/UeXceler/User Story (References) - Referenced By");
		ribbonBuilder.addPairButton(actionRegistry, configManager, languageManager, userStoryTabBuilder,
				new IdLabelPair("__UserStoryReferencesAddUserStoryToCurrentSprint", "UserStoryReferencesAddUserStoryToCurrentSprint"), useSprintPlanning);
		
		return userStoryTabBuilder;
    }
    
    public static RibbonTaskBuilder userStoryGeneralTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic, boolean useSprintPlanning) {
		final RibbonTaskBuilder userStoryTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");

		// Create band items (groups of buttons).
		final NewItems newItems = new NewItems("__UserStoryGeneralNewUserStory", "UserStoryGeneralNewUserStory");
		
		// Build bands.
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, userStoryTabBuilder, newItems);
		ribbonBuilder.addPairButton(actionRegistry, configManager, languageManager, userStoryTabBuilder,
				new IdLabelPair("__UserStoryGeneralAddUserStoryToCurrentSprint", "UserStoryGeneralAddUserStoryToCurrentSprint"), useSprintPlanning);
		
		return userStoryTabBuilder;
    }
    
    /**
     * Return a new sprint tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @return
     *  a new sprint tab
     */
    public static RibbonTaskBuilder sprintTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic) {
		final RibbonTaskBuilder sprintTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");
		
		// New band.
		final NewItems newItems = new NewItems("__SprintNewUserStory", "SprintNewUserStory");
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, sprintTabBuilder, newItems);
		
		// Sprint band.
		sprintTabBuilder.addSeparator("__SprintSprint");
		addUserStoryButton(ribbonBuilder, actionRegistry, configManager, languageManager, sprintTabBuilder);
		// Close and Delete start out hidden, and only a message on their action keys can show
		// them.
		configureButton(sprintTabBuilder, ribbonBuilder.createButtonChain(actionRegistry, languageManager, sprintTabBuilder, "Close Sprint", null,
				new CloseSprintIcon(), "i48", RibbonElementPriority.TOP, configManager, true, "Menu/UeXceler/Sprint - Close Sprint", "SprintCloseSprint").button,
				"CloseSprint", true, true);
		configureButton(sprintTabBuilder, ribbonBuilder.createButtonChain(actionRegistry, languageManager, sprintTabBuilder, "Delete Sprint", null,
				new DeleteSprintIcon(), "i100", RibbonElementPriority.TOP, configManager, true, "Menu/UeXceler/Sprint - Delete Sprint", "SprintDeleteSprint").button,
				"DeleteSprint", true, true);
		
		// Id i49 is mapped here for the button that addUserStoryButton created above, using the
		// same "AddUserStory" key that button was configured with.
		pathValueMap.addValue("i49", "AddUserStory");
		pathValueMap.addValue("i48", "CloseSprint");
		pathValueMap.addValue("i100", "DeleteSprint");
		
		return sprintTabBuilder;
    }
    
    /**
     * Return a new unspecified ueXceler tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @return
     *  a new unspecified ueXceler tab
     */
    public static RibbonTaskBuilder unspecifiedTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic) {
		final RibbonTaskBuilder unspecifiedTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");
		
		// build new band
		final PathLabelPair primaryButton = new PathLabelPair("__UnspecifiedUeXceler", "UnspecifiedUeXceler");
		ribbonBuilder.addPathButton(actionRegistry, configManager, languageManager, unspecifiedTabBuilder, primaryButton);
		
		return unspecifiedTabBuilder;
    }
    
    /**
     * Return a new offline ueXceler tab.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @return
     *  a new offline ueXceler tab
     */
    public static RibbonTaskBuilder offlineTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic) {
		final RibbonTaskBuilder offlineTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");
		
		// build new band
		final PathLabelPair primaryButton = new PathLabelPair("__OfflineUeXceler", "OfflineUeXceler");
		ribbonBuilder.addPathButton(actionRegistry, configManager, languageManager, offlineTabBuilder, primaryButton);
		
		return offlineTabBuilder;
    }

    /**
     * Return a new ueXceler tab with an activity and epic button.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param label
     *  this ribbon task's label
     * @param mnemonic
     *  this ribbon task's mnemonic
     * @return
     *  a new ueXceler tab with an activity and epic button
     */
    public static RibbonTaskBuilder newActivityAndEpicTab(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final String label, final char mnemonic) {
		final RibbonTaskBuilder activityAndEpicTabBuilder = new RibbonTaskBuilder(label, mnemonic, null, "UeXceler");
		
		// New button group.
		final NewItems newItems = new NewItems("__UserStoryConversationNewUserStory", "UserStoryConversationNewUserStory",
				"UserStoryConversationNewActivity", "UserStoryConversationNewEpic");
		
		// Build band.
		activityAndEpicTabBuilder.addSeparator(newItems.bandId);
		final JCommandButton activityButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, activityAndEpicTabBuilder, "New Activity", null,
				new NewActivityIcon(), "i104", RibbonElementPriority.TOP, configManager, true, "Menu/UeXceler/New Activity", newItems.newActivityId).button;
		// Either button may come back null, since configureButton returns early on null, and the
		// guard below skips setting the title.
		configureButton(activityAndEpicTabBuilder, activityButton, "readOnly", false, true);
		if (activityButton != null) {
			// The newline splits the translated title over two lines on the button.
			RibbonSupport.setTextForTitleParts(activityButton, languageManager.translate("New\nActivity"));
		}
		final JCommandButton epicButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, activityAndEpicTabBuilder, "New Epic", null,
				new NewEpicIcon(), "i105", RibbonElementPriority.TOP, configManager, true, "Menu/UeXceler/New Epic", newItems.newEpicId).button;
		configureButton(activityAndEpicTabBuilder, epicButton, "readOnly", false, true);
		if (epicButton != null) {
			RibbonSupport.setTextForTitleParts(epicButton, languageManager.translate("New\nEpic"));
		}
		// The trailing false is passed after both buttons have already been added to this band.
		ribbonBuilder.addItems(actionRegistry, configManager, languageManager, activityAndEpicTabBuilder, newItems, false);
		
		return activityAndEpicTabBuilder;
    }
    
    /**
     * Add a add user story button to a ribbon task builder.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param userStoryTabBuilder
     *  the ribbon task builder to add the button to
     */
    private static void addUserStoryButton(final RibbonBuilder ribbonBuilder, final ActionRegistry actionRegistry, final ConfigManager configManager,
    		final LanguageManager languageManager, final RibbonTaskBuilder userStoryTabBuilder) {
		final ButtonChain addUserStoryButtonChain = ribbonBuilder.createButtonChain(actionRegistry, languageManager, userStoryTabBuilder, "Add User Story", null,
				new AddUserStoryIcon(), "i49", RibbonElementPriority.TOP, configManager, true, "Menu/UeXceler/Sprint - Add User Story", "SprintAddUserStory");
		configureButton(userStoryTabBuilder, addUserStoryButtonChain.button, "AddUserStory", true, true);
		final JCommandButton addUserStoryButton = addUserStoryButtonChain.button;
		if (addUserStoryButton != null) {
			RibbonSupport.setTextForTitleParts(addUserStoryButton, languageManager.translate("Add\nUser Story"));
		}
    }

    /**
     * Configures the visible and readonly properties of a button.
     * 
     * @param taskBuilder
     *  ribbon task builder this button belongs to
     * @param button
     *  the button
     * @param actionKey
     *  key of message identifying the button
     * @param hiding
     *  flag indicates button should be initially hidden
     * @param readOnly
     *  flag indicates the key is registered for read-only handling
     */
    static void configureButton(final RibbonTaskBuilder taskBuilder, final AbstractCommandButton button, final String actionKey, final boolean hiding,
    		final boolean readOnly) {
    	// With neither hiding nor readOnly there is nothing to set up, so no listener is attached
    	// and the shared band set is left untouched.
    	if (taskBuilder == null || button == null || (!hiding && !readOnly)) {
    		return;
		}
		
		// The band holder is captured now so the listener can refer back to this task's bands when
		// the visibility later changes.
		final BandHolder bandHolder = taskBuilder.getBandHolder();
		if (hiding) {
			button.setVisible(false);
		}
		// Registering the key lets the router deliver "readOnly" and similar changes for this key
		// to the listener added below.
		if (readOnly) {
			ActionRouter.getInstance().registerKey(actionKey);
		}
		
		// On first use create the band set and listen for "postReadOnly"
		if (readOnlyBands == null) {
			// The initial capacity of 20 only sizes the set; the set grows if more bands are
			// added.
			readOnlyBands = new HashSet<JRibbonBand>(20);
			ActionRouter.getInstance().addListener("postReadOnly", new PendingBandFlusher());
		}
		
		// One listener is added per call, so configuring the same button twice attaches two
		// listeners to that key.
		ActionRouter.getInstance().addListener(actionKey, new VisibilityListener(hiding, readOnly, button, actionKey, bandHolder));
    }
    
    /**
     * Add buttons to undo and redo changes.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param ribbonTaskBuilder
     *  the ribbon task builder
     * @param undoRedoItems
     *  the element strings used to ceate undo and redo ribbon commands
     * @param undoShortcutPath
     *  the path to the <u>undo</u> context sensitive shortcut
     * @param redoShortcutPath
     *  the path to the <u>redo</u> context sensitive shortcut
     */
    @Deprecated
	private static void undoRedoButtons(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
			final LanguageManager languageManager, final RibbonTaskBuilder ribbonTaskBuilder, final UndoRedoItems undoRedoItems,
			final String undoShortcutPath, final String redoShortcutPath) {
    	// The separator opens the undo/redo band, so the buttons created after it land in that
    	// band.
    	ribbonTaskBuilder.addSeparator(undoRedoItems.bandId);
		final JCommandButton undoButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, ribbonTaskBuilder, "Undo", null, new UndoIcon(),
				"i98", RibbonElementPriority.MEDIUM, configManager, true, undoShortcutPath, "Undo").disableFocus().button;
		// "undoText" is the key the listener for this button receives; it must match the value
		// mapped to i98 further down.
		configureButton(ribbonTaskBuilder, undoButton, "undoText", false, true);
		final JCommandButton redoButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, ribbonTaskBuilder, "Redo", null, new RedoIcon(),
				"i99", RibbonElementPriority.MEDIUM, configManager, true, redoShortcutPath, "Redo").disableFocus().button;
		configureButton(ribbonTaskBuilder, redoButton, "redoText", false, true);
		pathValueMap.addValue("i98", "undoText");
		pathValueMap.addValue("i99", "redoText");
    }
    
    /**
     * Add buttons to change the selected text's font (bold, italic, color).
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param taskBuilder
     *  the ribbon task builder
     * @param fontItems
     *  the element strings used to ceate font ribbon commands
     * @param boldShortcutPath
     *  the path to the <u>bold</u> context sensitive shortcut
     * @param italicShortcutPath
     *  the path to the <u>italic</u> context sensitive shortcut
     * @param colorShortcutPath
     *  the path to the <u>color</u> context sensitive shortcut
     */
    private static void fontButtons(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
			final LanguageManager languageManager, final RibbonTaskBuilder taskBuilder, final FontItems fontItems,
			final String boldShortcutPath, final String italicShortcutPath, final String colorShortcutPath) {
		// Bold and Italic get applyDefaults while Color does not, so the three buttons can differ
		// in their default size or state.
		taskBuilder.addSeparator(fontItems.bandId);
		final JCommandButton boldButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, taskBuilder, "Bold", null, new BoldIcon(),
				"i15", RibbonElementPriority.MEDIUM, configManager, true, boldShortcutPath, fontItems.boldId).disableFocus().applyDefaults().button;
		configureButton(taskBuilder, boldButton, "fontBold", false, true);
		final JCommandButton italicButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, taskBuilder, "Italic", null, new ItalicIcon(),
				"i16", RibbonElementPriority.MEDIUM, configManager, true, italicShortcutPath, fontItems.italicId).disableFocus().applyDefaults().button;
		configureButton(taskBuilder, italicButton, "fontItalic", false, true);
		final JCommandButton colorButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, taskBuilder, "Color", null, new ColorIcon(), "i17",
				RibbonElementPriority.MEDIUM, configManager, true, colorShortcutPath, fontItems.colorId).disableFocus().button;
		configureButton(taskBuilder, colorButton, "fontColor", false, true);
		pathValueMap.addValue("i15", "fontBold");
		pathValueMap.addValue("i16", "fontItalic");
		pathValueMap.addValue("i17", "fontColor");
		// Ids i19 and i20 are mapped even though this method creates no buttons for them.
		pathValueMap.addValue("i19", "fontSizeGrow");
		pathValueMap.addValue("i20", "fontSizeShrink");
	}
    
    /**
     * Add buttons to change the selected scenario entry's position relative to other scenario entries (up or down).
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param taskBuilder
     *  the ribbon task builder
     * @param moveItems
     *  the element strings used to ceate move ribbon commands
     * @param moveUpShortcutPath
     *  the path to the <u>move up</u> context sensitive shortcut
     * @param moveDownShortcutPath
     *  the path to the <u>move down</u> context sensitive shortcut
     */
    private static void moveButtons(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
			final LanguageManager languageManager, final RibbonTaskBuilder taskBuilder, final MoveItems moveItems,
			final String moveUpShortcutPath, final String moveDownShortcutPath) {
		// The move band holds two buttons, and their keys must match the i10 and i11 map entries
		// at the end of this method.
		taskBuilder.addSeparator(moveItems.bandId);
		final JCommandButton moveUpButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, taskBuilder, "Move Up", null, new MoveUpIcon(),
				"i10", RibbonElementPriority.MEDIUM, configManager, true, moveUpShortcutPath, moveItems.moveUpId).disableFocus().button;
		configureButton(taskBuilder, moveUpButton, "moveUpPoint", false, true);
		final JCommandButton moveDownButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, taskBuilder, "Move Down", null, new MoveDownIcon(),
				"i11", RibbonElementPriority.MEDIUM, configManager, true, moveDownShortcutPath, moveItems.moveDownId).disableFocus().button;
		configureButton(taskBuilder, moveDownButton, "moveDownPoint", false, true);
		pathValueMap.addValue("i10", "moveUpPoint");
		pathValueMap.addValue("i11", "moveDownPoint");
	}

    /**
     * Add buttons to increasing and decreasing the selected scenario entry's indent position.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param taskBuilder
     *  the ribbon task builder
     * @param indentItems
     *  the element strings used to ceate indent ribbon commands
     * @param increaseIndentShortcutPath
     *  the path to the <u>increase indent</u> context sensitive shortcut
     * @param decreaseIndentShortcutPath
     *  the path to the <u>decrease indent</u> context sensitive shortcut
     */
    private static void indentButtons(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
			final LanguageManager languageManager, final RibbonTaskBuilder taskBuilder, final IndentItems indentItems,
			final String increaseIndentShortcutPath, final String decreaseIndentShortcutPath) {
		// Both indent buttons use applyDefaults, unlike the move buttons, which affects how they
		// are laid out.
		taskBuilder.addSeparator(indentItems.bandId);
		final JCommandButton increaseIndentButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, taskBuilder, "Increase Indent", null,
				new IncreaseIndentIcon(), "i12", RibbonElementPriority.MEDIUM, configManager, true, increaseIndentShortcutPath, indentItems.increaseIndentId)
				.disableFocus().applyDefaults().button;
		configureButton(taskBuilder, increaseIndentButton, "increaseIndent", false, true);
		final JCommandButton decreaseIndentButton = ribbonBuilder.createButtonChain(actionRegistry, languageManager, taskBuilder, "Decrease Indent", null,
				new DecreaseIndentIcon(), "i13", RibbonElementPriority.MEDIUM, configManager, true, decreaseIndentShortcutPath, indentItems.decreaseIndentId)
				.disableFocus().applyDefaults().button;
		configureButton(taskBuilder, decreaseIndentButton, "decreaseIndent", false, true);
		pathValueMap.addValue("i12", "increaseIndent");
		pathValueMap.addValue("i13", "decreaseIndent");
	}
    
    /**
     * Add the "Testing Procedure" button when it is enabled in the configuration.
     * 
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param taskBuilder
     *  the ribbon task builder
     */
    private static void testingProceduresButton(final RibbonBuilder ribbonBuilder, final StringMultiMap pathValueMap, final ActionRegistry actionRegistry, final ConfigManager configManager,
			final LanguageManager languageManager, final RibbonTaskBuilder taskBuilder) {
		if (configManager.isEnabled("Menu/UeXceler/UserStory/Scenario - Testing Procedures")) {
			// This button is created directly instead of through a button chain, so no shortcut
			// path is attached to it and it must be added to the task by hand.
			final ModelCommandButton testingProcedureButton = new ModelCommandButton("Testing Procedure", new TestingProceduresIcon(),
					"i47", "testingProcedures", actionRegistry, languageManager);
			taskBuilder.addCommandButton(testingProcedureButton, RibbonElementPriority.TOP, "UserStoryScenarioTestingProcedures");
			// The button is registered as disposable so the ribbon builder can release it along
			// with the rest of the ribbon.
			ribbonBuilder.addDisposable(testingProcedureButton);
			// Id i47 maps to two keys, so both "testingProcedures" and
			// "testingProceduresStatusChanged" reach this button.
			pathValueMap.addValue("i47", "testingProcedures", "testingProceduresStatusChanged");
		}
	}

    /**
     * Add a button that presents a menu of items.
     * 
     * @param buttonLabel
     *  the button's text label key
     * @param icon
     *  the button's icon
     * @param stampSizes
     *  whether the button chain defaults are applied (only when a command id is given)
     * @param shortcutPath
     *  the button's command id (can be null)
     * @param buttonPriority
     *  the button's layout priority
     * @param popupBuilder
     *  builds the popup menu associated with this button
     * @param ribbonBuilder
     *  the ribbon builder
     * @param pathValueMap
     *  the path-value registry
     * @param actionRegistry
     *  the action registry
     * @param configManager
     *  the configuration manager
     * @param languageManager
     *  the language manager
     * @param ribbonTaskBuilder
     *  the ribbon task builder
     * @param lType
     *  the key the button is added to the task under
     * @param actionKey
     *  key for model message identifying this button
     * @param hidden
     *  flag indicates if the button should be initially hidden
     * @param readonly
     *  flag indicates if the button implements the "readOnly" API
     */
    private static void addPopupMenuButton(final String buttonLabel,
    		final ResizableIcon icon,
    		final boolean stampSizes,
    		final String shortcutPath, final RibbonElementPriority buttonPriority,
    		final SourcePopupBuilder popupBuilder,
    		final RibbonBuilder ribbonBuilder,
    		final StringMultiMap pathValueMap,
    		final ActionRegistry actionRegistry,
    		final ConfigManager configManager,
    		final LanguageManager languageManager,
    		final RibbonTaskBuilder ribbonTaskBuilder,
    		final String lType,
    		final String actionKey,
    		final boolean hidden,
    		final boolean readonly) {
    	final PopupCommandButton button;
    	
    	// With no shortcut path the button is made directly; otherwise it comes from a button
    	// chain, which may return null.
    	if(shortcutPath == null) {
    		button = new PopupCommandButton(languageManager.translate(buttonLabel), icon);
    		// configure the button directly when shortcutPath is null
    		if(actionKey != null) {
    			// A null actionKey skips configuration entirely, so the button is neither hidden
    			// nor registered for read-only handling.
    			configureButton(ribbonTaskBuilder, button, actionKey, hidden, readonly);
    		}
    		// Focus is turned off to match disableFocus() in the chain path below, so that
    		// clicking does not take focus from the editor.
    		button.setFocusable(false);
    		
    		ribbonTaskBuilder.addCommandButton(button, buttonPriority, lType);
    	} else {
	    	final ButtonChain chain = ribbonBuilder.createButtonChain(actionRegistry, languageManager, ribbonTaskBuilder, buttonLabel,
	    			null, icon,
	    			shortcutPath, buttonPriority, configManager, true,
	    			null, lType)
	    		.disableFocus();
	    	
	    	if(actionKey != null) {
	    		configureButton(ribbonTaskBuilder, chain.button, actionKey, hidden, readonly);
	    	}
	    	// Defaults are applied only on the chain path, so stampSizes has no effect when
	    	// shortcutPath is null.
	    	if(stampSizes) {
	    		chain.applyDefaults();
	    	}
	    	button = chain.button;
    	}
    	
		// The button can be null only on the chain path; when it is, the popup is never attached.
		if (button != null) {
			// POPUP_ONLY makes the whole button open the menu, with no separate action area.
			button.setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
			// The owner is set before the content is installed so the builder knows which button
			// anchors its menu.
			popupBuilder.setOwner(button);
			button.setPopupContent(popupBuilder);
		}
    }
}
