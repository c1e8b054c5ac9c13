package v.workbench;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import app.diagram.DiagramModel2;
import app.editor.actions.*;
import app.options.OptionsDialog;
import app.project.Project2;
import app.project.ProjectProperties;
import v.settings.ApplicationOptions;

/**
 * The controller and action provider that the workbench hands to the IDE menu actions
 * (app.menu2's, through app.menu3.ActiveContext): its commands run over the workbench's main
 * window and open project: each command that the workbench has runs the workbench's command of
 * its id (Save "b3", Undo "c1", Export XMI "b12", ...), and the groups of such commands are this
 * controller. It is also the UML controller (app.view.DiagramController) that the IDE launch hands to
 * SdeApplication, and its model service: the IDE's Update UML Model and Update Code actions run
 * through it on the IDE's code sync. The groups and commands that the workbench has no part for are
 * left out: their getters answer null and their commands refuse.
 */
class WorkbenchController implements DiagramController, ActionProvider, MenuCommands, ActionHandler, DiagramTools,
		StyleHandler, UmlTools, DiagramState, ImageCommands, HelpCommands, DrawingControl, DiagramPane, MarkerControl, GridControl, app.view.DiagramController,
		app.view.DiagramService {

	private final WorkbenchActions actions;
	private Callback callback;
	private final WorkbenchNavigator navigator;
	private app.view.DelegatingViewProvider views;
	private WorkbenchPanel panel;
	private final ProjectControl projectControl;

	WorkbenchController(WorkbenchActions actions) {
		this.actions = actions;
		this.navigator = new WorkbenchNavigator(actions);
		this.projectControl = new WorkbenchProjectControl(actions, this);
	}

	/** Tools, Application Options: the options dialog over the application's options. */
	public void showApplicationOptions() {
		OptionsDialog.show(actions.getWindow(), ApplicationOptions.getInstance(), null);
	}

	/**
	 * Tools, Project Options: the open project's named properties (ProjectProperties) in a table of
	 * names and values; OK keeps the rows that have a name, and a row is added by filling the last.
	 */
	public void showProjectOptions() {
		Project2 project = actions.getProject();
		if (project == null) {
			return;
		}
		ProjectProperties properties = project.getProjectProperties();
		List<String[]> rows = new ArrayList<String[]>();
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			rows.add(new String[] { String.valueOf(entry.getKey()), String.valueOf(entry.getValue()) });
		}
		rows = editRows("Project Options", new String[] { "Name", "Value" }, rows, true);
		if (rows == null) {
			return;
		}
		properties.clear();
		for (String[] row : rows) {
			if (!row[0].isEmpty()) {
				properties.setProperty(row[0], row[1]);
			}
		}
		properties.setDirty(true);
	}

	public void showUseCaseNoteList() {
		actions.showUseCaseNoteList();
	}

	public void openDocComposer() {
		actions.showDocComposer();
	}

	public void refresh() {
		actions.refresh();
		if (callback != null) {
			callback.invoke();
		}
	}

	public boolean isDirty() {
		Project2 project = actions.getProject();
		return project != null && project.getProjectProperties().isDirty();
	}

	public boolean isReadOnly() {
		return actions.getProject() == null;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public DiagramController getController() {
		return this;
	}

	private static void refuse() {
		throw new UnsupportedOperationException("not in the workbench");
	}

	public void save() { actions.run("b3"); }
	public void close() { actions.run("b7"); }
	public void undo() { actions.run("c1"); }
	public void redo() { actions.run("c2"); }
	public void clearSelection() { actions.run("c13"); }
	public void cut() { refuse(); }
	public void copy() { refuse(); }
	public void paste() { refuse(); }
	public void selectAll() { actions.run("c11"); }
	public void delete() { refuse(); }
	public void zoomIn() { refuse(); }
	public EditorModel getEditorModel() { return null; }

	/** Generates the project's Java code into the source root, or into the folder chosen where there is none. */
	public void generateCode(String path) {
		if (path == null) {
			actions.run("e43");
		} else {
			actions.generateJava(new java.io.File(path));
		}
	}

	public void configureRequirements() { editRequirementEnumerations(); }
	public void configureRoundTrip() { refuse(); }
	public void configureTaggedValueEnums() { editTaggedValueEnumerations(); }
	public void configureUserStoryTaggedValues() { editDefaultTaggedValues("Configure User Story Tagged Values", "UserStory"); }
	public void customizeUseCaseRanks() { refuse(); }
	public void editStereotypes() { editElements("Stereotypes", "Stereotype", null, null, "Base Type", "baseType"); }
	public void exportActiveDiagramToExcel() { actions.run("b33"); }
	public void exportAlvoTor() { actions.run("b60"); }
	public void exportBpmn() { actions.run("b49"); }
	public void exportDiagramElementFormat() { actions.run("b44"); }
	public void exportExcel() { actions.run("b34"); }
	public void exportXmi() { actions.run("b12"); }
	public void exportXml() { actions.run("b22"); }
	public void exportXpdl() { actions.run("b47"); }
	public void generateHtmlDoc() { actions.run("e1"); }
	public void generatePdfDoc() { actions.run("e2"); }
	public void generateRestApi() { actions.run("e98"); }
	public void generateWordDoc() { actions.run("e42"); }
	public void importAlvoTor() { actions.run("b59"); }
	public void importArchi() { actions.run("b58"); }
	public void publishProject() { actions.run("e37"); }
	public void reverseCode() { actions.run("e44"); }
	public void reverseDdl() { actions.run("e49"); }
	public void runSimulation() { refuse(); }
	public void showAltaLix() { actions.run("e45"); }
	public void showDefaultTaggedValues() { editDefaultTaggedValues("Configure Default Tagged Values", null); }
	public void showProjectLookups() { actions.run("e72"); }
	public void showSavedPasswords() { refuse(); }
	public void showStoryboard() { refuse(); }
	public void showUseCaseScheduling() { refuse(); }
	public void showVisualDiff() { refuse(); }
	public void syncToServer() { refuse(); }

	// the import, list and management commands (MenuCommands)

	/** Runs the instant generator: the language and folder chosen, or the language into the source root. */
	public void generateInstant(String sourceRootPath) { actions.run("e41"); }

	public void generateInstant(String sourceRootPath, String language) {
		if (sourceRootPath == null) {
			actions.run("e41");
		} else {
			actions.generateCode(language, new java.io.File(sourceRootPath));
		}
	}

	public void importBelriRen() { refuse(); }
	public void importEnterpriseArchitect() { actions.run("b56"); }
	public void importErwin() { actions.run("b25"); }
	public void importExcel() { actions.run("b32"); }
	public void importNetBeans() { actions.run("b36"); }
	public void importRationalModel() { actions.run("b30"); }
	public void importRhapsody() { actions.run("b26"); }
	public void importRose() { actions.run("b9"); }
	public void importSystemArchitect() { actions.run("b29"); }
	public void importVisio() { actions.run("b35"); }
	public void importVisualUml() { actions.run("b41"); }
	public void importXmi() { actions.run("b10"); }
	public void importXml() { actions.run("b21"); }
	public void importXpdl() { actions.run("b46"); }
	public void instantReverse() { actions.run("e97"); }
	public void instantReverseJava() { refuse(); }
	public void manageBusinessRuleKeywords() { editElements("Business Rule Keywords", "BRKeyword", "BRKeywords", null, "Description", "documentation"); }
	public void manageBusinessRuleTypes() { editElements("Business Rule Types", "BusinessRuleType", "BusinessRuleTypeContainer", null, "Description", "documentation"); }
	public void manageDocTemplates() { refuse(); }
	public void manageLockedElements() { refuse(); }
	public void manageNumbering() { refuse(); }
	public void manageStyles() { actions.run("h15"); }
	public void manageTemplateXmls() { actions.run("h14"); }
	public void manageUserStoryStatuses() { editStoryStatuses(); }
	public void manageUserStoryTags() { editElements("User Story Tags", "Stereotype", null, "UserStory", "Description", "documentation"); }
	public void manageViewpoints() { actions.run("e90"); }
	public void openKeyManager() { actions.run("e20"); }
	public void showActorList() { actions.run("h9"); }
	public void showRequirementList() { actions.run("h10"); }
	public void showScenarioList() { actions.run("h12"); }
	public void showUseCaseList() { actions.run("h8"); }
	public void startAnimation() { refuse(); }

	// the ORM, EJB, grid and BPMN commands (ActionHandler)
	public v.api.Identifiable[] getDeployModel() { return null; }
	public void deploy(v.api.Identifiable model) { refuse(); }
	public void deployTo(v.api.Identifiable descriptor) { refuse(); }
	public void generateCode() { actions.run("e16"); }
	public void generateDatabase() { actions.run("e15"); }
	public void generateDeploymentDescriptor() { actions.run("e30"); }
	public void importBizagi() { actions.run("b42"); }
	public void importBpmn() { actions.run("b48"); }
	public void importDiagramElementFormat() { actions.run("b43"); }
	public void openActorsGrid() { refuse(); }
	public void openBusinessRulesGrid() { refuse(); }
	public void openGlossaryGrid() { refuse(); }
	public void openRequirementsGrid() { refuse(); }
	public void openUseCasesGrid() { refuse(); }
	public void reverseDatabase() { actions.run("e11"); }
	public void reverseHibernate() { actions.run("e35"); }
	public void reverseJavaClasses() { actions.run("e12"); }
	public void selectSynchronizeClasses() { actions.run("e69"); }
	public void selectSynchronizeEntities() { actions.run("e70"); }
	public void showApplicationServerConfiguration() { refuse(); }
	public void showDatabaseConfiguration() { actions.run("e10"); }
	public void showEjbWizards() { refuse(); }
	public void showOrmWizards() { actions.run("e9"); }
	public void synchronizeToClassDiagram() { actions.run("e13"); }
	public void synchronizeToEjbDiagram() { refuse(); }
	public void synchronizeToErd() { actions.run("e14"); }

	// the other groups' commands that the workbench has
	public void importTextSequenceDiagram() { actions.run("b55"); }
	public void showStyle() { actions.run("b38"); }
	public void runQualityCheck() { actions.run("b53"); }
	public void exportProject() { actions.run("b11"); }
	public void importProject() { actions.run("b8"); }
	public boolean isDiagramActive() { return actions.getActiveView() != null; }
	public boolean hasSelection() { return isDiagramActive() && !actions.getActiveView().getSelection().isEmpty(); }
	public void printDiagrams() { actions.run("b17"); }
	public void exportActiveDiagramAsImage() { actions.run("b13"); }
	public void exportDiagramsAsImage() { actions.run("b14"); }
	public void exportSelectionAsImage() { actions.run("b15"); }
	public void showProjectProperties() { actions.run("b19"); }
	public void showAbout() { actions.run("g4"); }
	public void customizeUi() { refuse(); }
	public void openHomePage() { refuse(); }
	public void showHelpContents() { refuse(); }
	public void showMouseGestures() { refuse(); }
	public void showOnlineSupport() { refuse(); }
	public void showOnlineUserGuide() { actions.run("g9"); }

	// the drawing control that the IDE controller (app.core2.MainFrame) forwards the IDE's HELP, ABOUT,
	// MOUSE_GESTURES, ONLINE_SUPPORT, ONLINE_USER_GUIDE, HOMEPAGE and CUSTOMIZE_UI commands to: the
	// help commands of those names, on the event thread
	public void beginDraw() { WorkbenchProjectControl.onEdt(this::showHelpContents); }
	public void undoDraw() { WorkbenchProjectControl.onEdt(this::showAbout); }
	public void endDraw() { WorkbenchProjectControl.onEdt(this::showMouseGestures); }
	public void redoDraw() { WorkbenchProjectControl.onEdt(this::showOnlineSupport); }
	public void clearDrawing() { WorkbenchProjectControl.onEdt(this::showOnlineUserGuide); }
	public void drawGuides() { WorkbenchProjectControl.onEdt(this::openHomePage); }
	public void showDrawingTools() { WorkbenchProjectControl.onEdt(this::customizeUi); }

	// the diagram pane, markers and grid switches that the IDE controller (app.core2.MainFrame)
	// forwards the IDE's commands to: PROJECT_PROPERTIES (cancelEdit), PROJECT_BASED_QUALITY_CHECKER
	// (copySelection), MANAGE_NICKNAMES (clearHighlight) and STYLE (refreshHighlight) run the
	// commands of those names on the event thread; EXPORT_MSWORD (cutSelection) writes the decision
	// model of the active decision model diagram to a Word document (app.export.facade.ExportService.exportModel),
	// else the use case model (app.garranix.GarraNixAction.exportToWord, app.word.WordExportDialog);
	// RESOURCE_CENTRIC (setMarkers), SHOW_EXTRA_RESOURCES (setHighlight), GRAPHICS_ANTI_ALIASING (setGridEnabled), TEXT_ANTI_ALIASING (setSnapEnabled) and
	// SHOW_SHAPES_CONTENTS (setRulerEnabled) set the diagram option of that name; MERGE_UML_MODEL
	// (applyEdit) merges a project file's model into the open project as Import, Project does, and
	// IMPORT_MSWORD (pasteSelection) reads a decision model from a Word document into it
	// (app.export.facade.ExportService.canExport) where a decision model diagram is active, else
	// a use case model (app.garranix.GarraNixAction.importFromWord); the members that no command calls refuse
	public void cancelEdit() { WorkbenchProjectControl.onEdt(this::showProjectProperties); }
	public void copySelection() { WorkbenchProjectControl.onEdt(this::runQualityCheck); }
	public void cutSelection() {
		WorkbenchProjectControl.onEdt(() -> {
			if (isDecisionModelActive()) {
				new app.export.facade.ExportService().exportModel(actions.getWindow(), actions.getActiveView().getDiagram());
			} else {
				new app.garranix.GarraNixAction().exportToWord(actions.getWindow(), actions.getProject());
			}
		});
	}
	private boolean isDecisionModelActive() {
		return isDiagramActive() && "DecisionModelDiagram".equals(actions.getActiveView().getDiagram().getType());
	}
	public void refreshHighlight() { WorkbenchProjectControl.onEdt(this::showStyle); }
	public void applyEdit() { WorkbenchProjectControl.onEdt(this::importProject); }
	public void pasteSelection() {
		WorkbenchProjectControl.onEdt(() -> {
			if (isDecisionModelActive()) {
				new app.export.facade.ExportService().canExport(actions.getWindow(), actions.getProject());
			} else {
				new app.garranix.GarraNixAction().importFromWord(actions.getWindow(), actions.getProject());
			}
		});
	}
	public void clearHighlight() { WorkbenchProjectControl.onEdt(() -> actions.run("b27")); }
	public void cancelDrag() { refuse(); }
	public void deleteSelection() { refuse(); }
	public void duplicateSelection() { refuse(); }
	public void hideDiagram() { refuse(); }
	public void showDiagram() { refuse(); }
	public void showModel() { refuse(); }

	/** True while a text field of the workbench (a name being edited) has the keyboard. */
	public boolean hasPendingEdit() {
		return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof javax.swing.text.JTextComponent;
	}

	private static app.preferences.DefaultColors diagramOptions() {
		return app.settings2.OptionsRegistry.getInstance().getDiagramOptions();
	}

	public void setMarkers(boolean on) { diagramOptions().setShowResourceCentric(on); }
	public boolean isMarkers() { return diagramOptions().getShowResourceCentric(); }
	public void setHighlight(boolean on) { diagramOptions().setShowExtraResourceCentric(on); }
	public boolean isHighlight() { return diagramOptions().getShowExtraResourceCentric(); }
	// the diagrams paint as the options now say
	public void setGridEnabled(boolean on) { diagramOptions().setGraphicsAntialiasing(on); actions.getWindow().repaint(); }
	public boolean isGridEnabled() { return diagramOptions().getGraphicsAntialiasing(); }
	public void setSnapEnabled(boolean on) { diagramOptions().setTextAntialiasing(on); actions.getWindow().repaint(); }
	public boolean isSnapEnabled() { return diagramOptions().getTextAntialiasing(); }
	public void setRulerEnabled(boolean on) { diagramOptions().setShowShapeContentWhenDragging(on); }
	public boolean isRulerEnabled() { return diagramOptions().getShowShapeContentWhenDragging(); }

	public ActionNode getEditActions() { return null; }
	public SelectionStateHolder getSelectionState() { return null; }
	public ToggleState getToggleState() { return null; }
	public EditActions getEditActionSet() { return null; }
	public ToolbarActions getToolbarActions() { return null; }
	public SelectionState getSelectionHandler() { return null; }
	public void setModel(DiagramModel2 model) { }
	public ProjectControl getProjectControl() { return projectControl; }
	public DiagramPane getDiagramPane() { return this; }
	public ZoomControl getZoomControl() { return navigator; }
	public MarkerControl getMarkerControl() { return this; }
	public GridControl getGridControl() { return this; }
	public DrawingControl getDrawingControl() { return this; }
	public MenuCommands getMenuActions() { return this; }
	public HelpCommands getHelpActions() { return this; }
	public DiagramTools getDiagramTools() { return this; }
	public StyleHandler getStyleHandler() { return this; }
	public DiagramState getDiagramState() { return this; }
	public NavigatorCommands getNavigator() { return navigator; }
	public ImageCommands getIxdeVan() { return this; }
	public UmlTools getUmlTools() { return this; }
	public ActionHandler getActionHandler() { return this; }
	public void openModel(generated.DiagramModel model) { }

	// the UML controller (app.view.DiagramController): the workbench's project, and the IDE's code
	// sync (IdeSession's model sync) as its sync engine
	public Project2 getModel() { return actions.getProject(); }
	public app.view.SyncEngine getSyncEngine() { return app.core.IdeSession.getInstance().getModelSync(); }
	public app.view.DiagramService getDiagramService() { return this; }
	public boolean isRunning() { return actions.getProject() != null; }
	public boolean isReady() { return actions.getProject() != null; }
	/** The panels of the IDE's tool windows over the workbench's project (WorkbenchViews), made at the first ask. */
	public app.view.DelegatingViewProvider getViewProvider() {
		if (views == null) {
			views = new WorkbenchViews(actions);
		}
		return views;
	}
	/** The panel an IDE plug-in's session reaches the workbench's project and model sync through, made at the first ask. */
	public app.core.VersionControlBase getPanel() {
		if (panel == null) {
			panel = new WorkbenchPanel(actions);
		}
		return panel;
	}
	public app.view.ChangeMonitor getChangeMonitor() { return (WorkbenchPanel) getPanel(); }
	public app.view.CodeSync getCodeSync() { return null; }
	public app.view.ProjectDocument getProjectDocument() { return null; }
	public app.checkout.ProjectCollection getProjectRegistry() { return null; }
	public void reset() { refuse(); }
	public void addItem(Object owner) { refuse(); }
	public void addItems(Object[] owner) { refuse(); }
	public void removeItems(Object[] owner) { refuse(); }
	public void addView(app.view.DiagramView view) { refuse(); }
	public void addPanel(app.core.VersionControlBase panel) { refuse(); }
	/** The IDE editor that comes to the front makes its diagram the workbench's active one (none: nothing changes). */
	public void setActiveView(app.view.DiagramView view) {
		if (view != null && view.getToolbox() != null) {
			actions.openDiagram(view.getToolbox());
		}
	}
	public boolean containsName(String name) { refuse(); return false; }
	public void commit() { refuse(); }

	// its model service (app.view.DiagramService): the updates go to the sync engine
	public void updateItems(Object items, app.codesync.AbstractCodeElement document, boolean showProgress) {
		getSyncEngine().updateModel(items, document, showProgress);
	}

	public void updateNodeObjects(Object[] items, app.codesync.AbstractCodeElement document, boolean showProgress) {
		getSyncEngine().updateModelForFiles(items, document, showProgress);
	}

	public void updateDocument(java.awt.Frame owner, app.codesync.AbstractCodeElement document, boolean showProgress) {
		getSyncEngine().updateProjectModel(owner, document, showProgress);
	}

	public void updateDocument(java.awt.Frame owner, app.codesync.AbstractCodeElement document, boolean showProgress,
			boolean withoutEditor) {
		getSyncEngine().updateProjectModelFully(owner, document, showProgress, withoutEditor);
	}

	public void refreshModel() { refresh(); }
	/**
	 * Selects in the Model Explorer (the IDE's Model window) the class of each of the IDE's Java
	 * files: its name, in the packages of its folders.
	 */
	public void selectInModel(Object[] elements) {
		for (Object each : elements) {
			org.openide.filesystems.FileObject file = app.evlevia.AdapterRegistry.getInstance().adapter.toFileObject(each);
			for (Iterator classes = actions.getProject().getRepository().getModelElements("Class"); file != null && classes.hasNext();) {
				app.model.ModelElement3 element = (app.model.ModelElement3) classes.next();
				if (file.getName().equals(element.getName()) && inFolders(element.getParent(), file.getParent())) {
					((WorkbenchViews) getViewProvider()).getModels().selectElement(element);
				}
			}
		}
	}

	private static boolean inFolders(app.model.ModelElement3 pkg, org.openide.filesystems.FileObject folder) {
		for (; pkg != null && "Package".equals(pkg.getModelType()); pkg = pkg.getParent(), folder = folder.getParent()) {
			if (folder == null || !folder.getName().equals(pkg.getName())) {
				return false;
			}
		}
		return true;
	}
	public void selectInDiagram(Object[] elements) { refuse(); }

	// the project's configuration lists (Modeling, Configure): stereotypes, default tagged values,
	// requirement enumerations, user story tags and statuses, business rule types

	/**
	 * The rows in a table of the columns under the title, each cell editable; where add is true, an
	 * empty last row adds one when it is filled. OK gives every row, its cells trimmed and blank ones
	 * as "", the last row left out while it is empty; Cancel gives null.
	 */
	private List<String[]> editRows(String title, String[] columns, List<String[]> rows, boolean add) {
		DefaultTableModel model = new DefaultTableModel(columns, 0);
		for (String[] row : rows) {
			model.addRow(row);
		}
		if (add) {
			model.addRow(new Object[columns.length]);
		}
		JTable table = new JTable(model);
		if (JOptionPane.showConfirmDialog(actions.getWindow(), new JScrollPane(table), title,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return null;
		}
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		List<String[]> result = new ArrayList<String[]>();
		for (int i = 0; i < model.getRowCount(); i++) {
			String[] row = new String[columns.length];
			boolean blank = true;
			for (int j = 0; j < row.length; j++) {
				Object value = model.getValueAt(i, j);
				row[j] = value == null ? "" : String.valueOf(value).trim();
				blank &= row[j].isEmpty();
			}
			if (!add || !blank || i < model.getRowCount() - 1) {
				result.add(row);
			}
		}
		return result;
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Edits the open project's model elements of the model type (those whose "baseType" is baseType,
	 * where one is given), a row each: its name and the property shown under column. A row whose name
	 * is cleared deletes its element; a name filled in the last row adds an element of that type, in
	 * the project's element of containerType where one is given (made when there is none).
	 */
	private void editElements(String title, String modelType, String containerType, String baseType, String column,
			String property) {
		Project2 project = actions.getProject();
		if (project == null) {
			return;
		}
		app.model.ModelRepository2 repository = project.getRepository();
		List<app.model.ModelElement3> elements = new ArrayList<app.model.ModelElement3>();
		List<String[]> rows = new ArrayList<String[]>();
		for (Iterator it = repository.getModelElements(modelType); it != null && it.hasNext();) {
			app.model.ModelElement3 element = (app.model.ModelElement3) it.next();
			if (baseType == null || baseType.equals(element.getModelPropertyAsString("baseType"))) {
				elements.add(element);
				rows.add(new String[] { element.getName(), text(element.getModelPropertyAsString(property)) });
			}
		}
		rows = editRows(title, new String[] { "Name", column }, rows, true);
		if (rows == null) {
			return;
		}
		for (int i = 0; i < rows.size(); i++) {
			String[] row = rows.get(i);
			app.model.ModelElement3 element = i < elements.size() ? elements.get(i) : null;
			if (row[0].isEmpty()) {
				if (element != null) {
					element.delete(null);
				}
				continue;
			}
			if (element == null) {
				element = repository.createElement(modelType, row[0]);
				if (containerType != null) {
					Iterator containers = repository.getModelElements(containerType);
					app.model.ModelElement3 container = containers != null && containers.hasNext()
							? (app.model.ModelElement3) containers.next() : repository.createElement(containerType, containerType);
					container.addChild(element);
				}
				if (baseType != null) {
					element.setModelPropertyAsString("baseType", baseType);
				}
			}
			element.setName(row[0]);
			element.setModelPropertyAsString(property, row[1].isEmpty() ? null : row[1]);
		}
		project.getProjectProperties().setDirty(true);
	}

	/**
	 * Edits the open project's default tagged values (the "DefaultTaggedValue" elements under the
	 * "DefaultTaggedValueContainer" of their base type), those of baseType where one is given: a row
	 * each, its base type, name and value. OK puts the rows that have a name in place of those shown,
	 * under one container a base type.
	 */
	private void editDefaultTaggedValues(String title, String baseType) {
		Project2 project = actions.getProject();
		if (project == null) {
			return;
		}
		app.model.ModelRepository2 repository = project.getRepository();
		List<app.model.ModelElement3> containers = new ArrayList<app.model.ModelElement3>();
		List<String[]> rows = new ArrayList<String[]>();
		for (Iterator it = repository.getModelElements("DefaultTaggedValueContainer"); it != null && it.hasNext();) {
			app.model.ModelElement3 container = (app.model.ModelElement3) it.next();
			String type = text(container.getModelPropertyAsString("baseType"));
			if (baseType == null || baseType.equals(type)) {
				containers.add(container);
				for (Iterator values = container.childIterator("DefaultTaggedValue"); values.hasNext();) {
					app.model.ModelElement3 value = (app.model.ModelElement3) values.next();
					rows.add(new String[] { type, value.getName(), text(value.getModelPropertyAsString("value")) });
				}
			}
		}
		rows = editRows(title, new String[] { "Base Type", "Name", "Value" }, rows, true);
		if (rows == null) {
			return;
		}
		for (app.model.ModelElement3 container : containers) {
			container.delete(null);
		}
		Map<String, app.model.ModelElement3> byType = new java.util.HashMap<String, app.model.ModelElement3>();
		for (String[] row : rows) {
			String type = baseType != null ? baseType : row[0];
			if (row[1].isEmpty() || type.isEmpty()) {
				continue;
			}
			app.model.ModelElement3 container = byType.get(type);
			if (container == null) {
				container = repository.createElement("DefaultTaggedValueContainer", type);
				container.setModelPropertyAsString("baseType", type);
				byType.put(type, container);
			}
			app.model.ModelElement3 value = repository.createElement("DefaultTaggedValue", row[1]);
			container.addChild(value);
			value.setModelPropertyAsString("value", row[2].isEmpty() ? null : row[2]);
		}
		project.getProjectProperties().setDirty(true);
	}

	/**
	 * Configure Requirements: the open project's requirement enumerations (the requirement kinds,
	 * risks and verify methods that a requirement's properties choose from), a row each, its name and
	 * its items separated by commas. OK keeps the items and records those taken out as deleted.
	 */
	private void editRequirementEnumerations() {
		Project2 project = actions.getProject();
		if (project == null) {
			return;
		}
		app.project.RequirementEnumeration[] enumerations = project.getRequirementEnumerations(true).getEnumerations();
		List<String[]> rows = new ArrayList<String[]>();
		for (app.project.RequirementEnumeration enumeration : enumerations) {
			String[] items = enumeration.getItems();
			rows.add(new String[] { enumeration.getName(), items == null ? "" : String.join(", ", items) });
		}
		rows = editRows("Configure Requirements", new String[] { "Enumeration", "Items" }, rows, false);
		if (rows == null) {
			return;
		}
		for (int i = 0; i < enumerations.length; i++) {
			List<String> items = items(rows.get(i)[1]);
			List<String> deleted = new ArrayList<String>();
			for (String[] old : new String[][] { enumerations[i].getDeletedItems(), enumerations[i].getItems() }) {
				for (int j = 0; old != null && j < old.length; j++) {
					if (!items.contains(old[j]) && !deleted.contains(old[j])) {
						deleted.add(old[j]);
					}
				}
			}
			enumerations[i].setName(rows.get(i)[0]);
			enumerations[i].setItems(items.toArray(new String[0]), deleted.toArray(new String[0]));
		}
		project.getProjectProperties().setDirty(true);
	}

	/** The items of a text that separates them by commas, each trimmed, the empty ones left out. */
	private static List<String> items(String text) {
		List<String> items = new ArrayList<String>();
		for (String item : text.split(",")) {
			if (!item.trim().isEmpty()) {
				items.add(item.trim());
			}
		}
		return items;
	}

	/**
	 * Configure Tagged Value Enumerations: the enumerations of the open project's stereotypes (their
	 * tagged value definitions of the type "Ad Hoc Enumeration", 2), a row each: its stereotype, its
	 * name and its values separated by commas. A row whose name is cleared deletes its definition; one
	 * filled in the last row adds an enumeration to the stereotype of that name (made when there is none).
	 */
	private void editTaggedValueEnumerations() {
		Project2 project = actions.getProject();
		if (project == null) {
			return;
		}
		app.model.ModelRepository2 repository = project.getRepository();
		List<app.model.ClassDescriptor> definitions = new ArrayList<app.model.ClassDescriptor>();
		List<String[]> rows = new ArrayList<String[]>();
		for (Iterator it = repository.getModelElements("Stereotype"); it != null && it.hasNext();) {
			app.model.Stereotype2 stereotype = (app.model.Stereotype2) it.next();
			app.model.StereotypeDefinition container = stereotype.getTaggedValueDefinitions();
			if (container == null) {
				continue;
			}
			for (app.model.ModelElement3 child : container.toChildrenArray("TaggedValueDefinition")) {
				app.model.ClassDescriptor definition = (app.model.ClassDescriptor) child;
				if (definition.getType() == 2) {
					String[] values = definition.getEnumerationValues();
					definitions.add(definition);
					rows.add(new String[] { stereotype.getName(), definition.getName(), values == null ? "" : String.join(", ", values) });
				}
			}
		}
		rows = editRows("Configure Tagged Value Enumerations", new String[] { "Stereotype", "Tagged Value", "Values" }, rows, true);
		if (rows == null) {
			return;
		}
		for (int i = 0; i < rows.size(); i++) {
			String[] row = rows.get(i);
			app.model.ClassDescriptor definition = i < definitions.size() ? definitions.get(i) : null;
			if (row[1].isEmpty() || definition == null && row[0].isEmpty()) {
				if (definition != null) {
					definition.delete(null);
				}
				continue;
			}
			if (definition == null) {
				app.model.Stereotype2 stereotype = (app.model.Stereotype2) repository.findElement("Stereotype", row[0]);
				if (stereotype == null) {
					stereotype = (app.model.Stereotype2) repository.createElement("Stereotype", row[0]);
				}
				app.model.StereotypeDefinition container = stereotype.getTaggedValueDefinitions();
				if (container == null) {
					container = (app.model.StereotypeDefinition) repository.createElement("TaggedValueDefinitionContainer", false);
					stereotype.setTaggedValueDefinitions(container);
				}
				definition = (app.model.ClassDescriptor) repository.createElement("TaggedValueDefinition", row[1]);
				definition.setStereotype(stereotype);
				definition.setType(2);
				container.addChild(definition);
			}
			definition.setName(row[1]);
			definition.setEnumerationValues(items(row[2]).toArray(new String[0]));
		}
		project.getProjectProperties().setDirty(true);
	}

	/**
	 * Manage User Story Statuses: the statuses that the open project's user stories may have, a row
	 * each, its name and whether a story needs confirmation to take it ("true"); a row whose name is
	 * cleared is dropped, a name filled in the last row adds a status under the next free id.
	 */
	private void editStoryStatuses() {
		Project2 project = actions.getProject();
		if (project == null) {
			return;
		}
		List<app.model.Displayable> statuses = project.getSpec().getStatuses();
		List<String[]> rows = new ArrayList<String[]>();
		int next = 1;
		for (app.model.Displayable status : statuses) {
			rows.add(new String[] { status.getName(), String.valueOf(status.requiresConfirmation()) });
			try {
				next = Math.max(next, Integer.parseInt(status.getId()) + 1);
			} catch (NumberFormatException e) {
				// an id that is no number takes no part in numbering
			}
		}
		rows = editRows("User Story Statuses", new String[] { "Name", "Confirmation Required" }, rows, true);
		if (rows == null) {
			return;
		}
		List<app.model.Displayable> kept = new ArrayList<app.model.Displayable>();
		for (int i = 0; i < rows.size(); i++) {
			String[] row = rows.get(i);
			if (!row[0].isEmpty()) {
				String id = i < statuses.size() ? statuses.get(i).getId() : String.valueOf(next++);
				kept.add(new app.model.StoryStatus(id, row[0], Boolean.parseBoolean(row[1])));
			}
		}
		statuses.clear();
		statuses.addAll(kept);
		project.getProjectProperties().setDirty(true);
	}
}
