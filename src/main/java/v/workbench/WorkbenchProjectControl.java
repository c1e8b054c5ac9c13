package v.workbench;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import app.editor.actions.ProjectControl;
import app.ide.integration.ActionType;
import app.ide.integration.IdeAction;
import ui.model.Item;

/**
 * The project control that the workbench's controller hands to the IDE controller
 * (app.core2.MainFrame): each member is what the IDE's command that calls it through MainFrame asks
 * for (IMPORT_XML calls arrangeWindows, APPLICATION_OPTIONS refreshTree, ...), run as the
 * workbench's command of that work over its open project, on the event thread. A member whose
 * command letter no file ties to a work (the ORM, REPORT, EXPORT, IMPORT and OPEN_MODEL_ELEMENT_LIST
 * letters), and one that no command calls, refuses, as the controller's commands the workbench has
 * no part for do.
 */
class WorkbenchProjectControl implements ProjectControl {

	private final WorkbenchActions actions;
	private final WorkbenchController controller;

	WorkbenchProjectControl(WorkbenchActions actions, WorkbenchController controller) {
		this.actions = actions;
		this.controller = controller;
	}

	/** Runs the work on the event thread, waiting for it when called from another. */
	static void onEdt(Runnable work) {
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(work);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void run(String id) {
		onEdt(() -> actions.run(id));
	}

	private static void refuse() {
		throw new UnsupportedOperationException("not in the workbench");
	}

	// IMPORT_XML, EXPORT_XML, EXPORT_XMI, EXPORT_UML_MODEL, IMPORT_ERWIN_PROJECT_XML
	public void arrangeWindows() { run("b21"); }
	public void tileWindows() { run("b22"); }
	public void showHistory() { run("b12"); }
	public void exportModel() { run("b11"); }
	public void loadLayout() { run("b25"); }
	// EXPORT_IMPORT_DEFAULT_DIAGRAM_ELEMENT_FORMAT, _XPDL, _BPMN and _ARCHI_MX: 'a' exports, 'b' imports
	public void minimizeAll() { run("b44"); }
	public void cascadeWindows() { run("b43"); }
	public void lockLayout() { run("b47"); }
	public void restoreAll() { run("b46"); }
	public void saveLayout() { run("b49"); }
	public void unlockLayout() { run("b48"); }
	public void openSettings() { run("b60"); }
	public void openPreferences() { run("b59"); }
	// APPLICATION_OPTIONS, PROJECT_OPTIONS, PROJECT_PUBLISHER, PROJECT_MANAGEMENT_LOOKUPS, MANAGE_VIEWPOINTS
	public void refreshTree() { run("e21"); }
	public void exportImage() { run("e83"); }
	public void printDiagram() { run("e37"); }
	public void reloadModel() { run("e72"); }
	public void closeProject() { run("e90"); }
	// EDIT_STEREOTYPES, CONFIGURE_DEFAULT_TAGGED_VALUES, _REQUIREMENT_ENUMERATIONS,
	// _TAGGED_VALUE_ENUMERATIONS and _USER_STORY_TAGGED_VALUES, MANAGE_USER_STORY_TAGS and _STATUSES,
	// MANAGE_BUSINESS_RULE_TYPES and _KEYWORDS
	public void showGuides() { run("e5"); }
	public void hideGuides() { run("e84"); }
	public void showModelTree() { run("e38"); }
	public void resetView() { run("e117"); }
	public void showMinimap() { run("e116"); }
	public void hideMinimap() { run("e107"); }
	public void showRibbon() { run("e115"); }
	public void openProject() { run("e114"); }
	public void saveProject() { run("e82"); }
	// INSTANT_GENERATOR, INSTANT_REVERSE, REVERSE_DDL, GENERATE_REST_API,
	// GENERATE_STATE_MACHINE_CODE, REVERSE_STATE_MACHINE_CODE, SHAPE_EDITOR, KEY_MANAGER
	public void openFile(String path) { run("e41"); }
	public void clearHistory() { run("e97"); }
	public void hideFileTree() { run("e49"); }
	public void runSimulation() { run("e98"); }
	public void exportFile(String path) { run("e39"); }
	public void showFileTree() { run("e46"); }
	public void showGenerated() { run("e45"); }
	public void showWarnings() { run("e20"); }
	// INSTANT_REVERSE_JAVA_TO_SEQUENCE_DIAGRAM, USE_CASE_SCHEDULING, CUSTOMIZE_USE_CASE_RANK,
	// MANAGE_LOCKED_ELEMENTS, SAVED_PASSWORDS, VISUAL_DIFF, ANIMACIAN, SIMULACIAN: the controller's
	// commands of those names, which the workbench has no part for
	public void exportHistory() { controller.instantReverseJava(); }
	public void clearLog() { controller.showUseCaseScheduling(); }
	public void closeAllWindows() { controller.customizeUseCaseRanks(); }
	public void hideTrace() { controller.manageLockedElements(); }
	public void showTrace() { controller.showSavedPasswords(); }
	public void showErrors() { controller.showVisualDiff(); }
	public void undoLast() { controller.startAnimation(); }
	public void redoLast() { controller.runSimulation(); }

	/**
	 * MENU_UEXCELER_REQUEST: the UeXceler entry that the main menu builds (app.menu7.MainMenuBuilder),
	 * run as the workbench's command of its id, which the IDE may then run by that id.
	 */
	public IdeAction[] getActions() {
		final app.menu7.MenuItem entry = app.menu7.MainMenuBuilder.buildUeXcelerItem();
		final Item item = actions.getItem(entry.getHelpId());
		return new IdeAction[] { new IdeAction() {
			public String getId() { return entry.getHelpId(); }
			public String getName() { return entry.getName(); }
			public Icon getIcon() { return item.getIcon(); }
			public Character getMnemonic() { return entry.getMnemonic() == 0 ? null : entry.getMnemonic(); }
			public boolean isEnabled() { return item.isEnabled(); }
			public ActionType getType() { return ActionType.Normal; }
			public void run() { onEdt(item::activate); }
			public boolean isToggled() { return false; }
			public IdeAction[] getChildren() { return null; }
		} };
	}

	public void checkForUpdates() { refuse(); }
	public void clearSelection() { refuse(); }
	public void compileModel() { refuse(); }
	public void deployModel() { refuse(); }
	public void exportLayout() { refuse(); }
	public void flushEdits() { refuse(); }
	public void generateCode() { refuse(); }
	public void hideConsole() { refuse(); }
	public void hideLog() { refuse(); }
	public void hideNavigator() { refuse(); }
	public void hideOutline() { refuse(); }
	public void hidePalette() { refuse(); }
	public void hideRibbon() { refuse(); }
	public void hideRulers() { refuse(); }
	public void hideToolbox() { refuse(); }
	public void importModel() { refuse(); }
	public void importAction(char kind) { refuse(); }
	public void newDiagram() { refuse(); }
	public void newModel() { refuse(); }
	public void newProject() { refuse(); }
	public void printPreview() { refuse(); }
	public void refreshViewsOnEdt() { refuse(); }
	public void relayoutOnEdt() { refuse(); }
	public void reloadDocument() { refuse(); }
	public void resetLayout() { refuse(); }
	public void restoreDefaults() { refuse(); }
	public void searchHelp() { refuse(); }
	public void selectAllNodes() { refuse(); }
	public void showAbout() { refuse(); }
	public void showConsole() { refuse(); }
	public void showHelp() { refuse(); }
	public void showLog() { refuse(); }
	public void showNavigator() { refuse(); }
	public void showOutline() { refuse(); }
	public void showPalette() { refuse(); }
	public void showRulers() { refuse(); }
	public void showSidebar() { refuse(); }
	public void showStatusBar() { refuse(); }
	public void showToolbar() { refuse(); }
	public void showToolbox() { refuse(); }
	public void toggleLayout() { refuse(); }
	public void validateOnEdt() { refuse(); }
}
