package v.workbench;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.browser3.ClassRepositoryPanel;
import app.codesync4.FsFileRegistry;
import app.codesync4.SyncManager;
import app.diagram.Diagram2;
import app.diagram.project.ConfirmationDialogs;
import app.diagram.tree.EvneRenPanel;
import app.evneren.ModelTreePane;
import app.explorer.ExplorerHost;
import app.logicalview.ProjectView;
import app.project.Project2;
import app.reverse.IdMapper;
import app.view.EnablePanel;
import app.view.ViewCommandBase;
import generated.DiagramModel;
import ui.panes.PaneProvider;
import v.project.ProjectHostListener;

/**
 * The view provider of the workbench's UML controller: the panels that an IDE's tool windows show
 * (app.diagram.file.ProjectViews, app.menu3.CreatePanesTask, the Eclipse views), each over the
 * workbench's open project. The project browsers are the Diagram Navigator (EvneRenPanel), the Class
 * Repository (ClassRepositoryPanel), the Model Explorer (app.evneren.ModelTreePane) and the Logical
 * View (ProjectView); the other panes are new panes of the pane source, as the workbench
 * window has its own. The view of a diagram is the workbench's when that diagram is the active one. The
 * commands are asked for only by DiagramManager.setShapeStyle, which nothing calls, and the legend,
 * palette and search panels by no caller: they answer null. It is the controller's view provider
 * itself, every call its own, and the IDE editors' confirmations (app.diagram.editor.DiagramEditor,
 * FileModelEditor): those editors empty their frame, then confirmDiagram or confirmModel puts the
 * diagram's view in it, the frame's one child, which they then pack or validate; the other
 * confirmations, which no editor calls, ask the user yes or no.
 */
class WorkbenchViews extends app.view.DelegatingViewProvider implements ConfirmationDialogs {

	private final WorkbenchActions actions;
	private final EvneRenPanel diagrams = new EvneRenPanel();
	private final ClassRepositoryPanel classes;
	private final ModelTreePane models = new ModelTreePane();
	private final ProjectView logical = new ProjectView();
	private final PaneProvider panes = new PaneProvider();
	private final EnablePanel properties = new EnablePanel(panes.createPropertyPane().getComponent());
	private final EnablePanel documentation = new EnablePanel(panes.createDocumentationPane().getComponent());
	private final EnablePanel overview = new EnablePanel(panes.createPreviewPane().getComponent());
	private final EnablePanel stencil = new EnablePanel(panes.createStencil().getComponent());
	private final EnablePanel messages = new EnablePanel(panes.createMessagePane().getComponent());
	/** No pane of the tree shows the ORM: its panel stays inactive. */
	private final EnablePanel orm = new EnablePanel(new JPanel());
	private final ExplorerHost files = (ExplorerHost) panes.createTeamworkFilesPane().getComponent();
	private final EnablePanel filesPanel = new EnablePanel(files);
	private final EnablePanel diagramPanel = new EnablePanel(diagrams);
	private final EnablePanel modelPanel = new EnablePanel(models);
	private final EnablePanel logicalPanel = new EnablePanel(logical);
	private final EnablePanel classPanel;

	WorkbenchViews(WorkbenchActions actions) {
		super(null);
		this.actions = actions;
		Project2 project = actions.getProject();
		classes = new ClassRepositoryPanel(new IdMapper(), new FsFileRegistry(project), new SyncManager(project));
		classPanel = new EnablePanel(classes);
		orm.setActive(false);
		logical.setSelectionModel(actions.getDiagramHandler());
		diagrams.setActionHandler(actions.getDiagramHandler());
		// the Model Explorer's and the Class Repository's trees hand their element menus' requests to it too
		models.setSelectionFilter(actions.getDiagramHandler());
		classes.setListener(actions.getDiagramHandler());
		show(project);
		WorkbenchActions.loadOnExpand(models.getTreeView());
		WorkbenchActions.editInMenus(models.getTreeView());
		// the browsers follow the project the workbench takes up
		actions.getHost().addListener(new ProjectHostListener(actions.getHost()) {
			public void projectOpened(Project2 opened) {
				diagrams.releaseTree();
				classes.hideTree();
				show(opened);
			}
		});
	}

	/** The browsers and the Teamwork Files pane show the project. */
	private void show(Project2 project) {
		diagrams.setDiagram(project);
		diagrams.attachTree();
		diagrams.setEditable(true);
		WorkbenchActions.loadOnExpand((javax.swing.JTree) diagrams.getTreeComponent());
		classes.setModel(project);
		classes.showTree();
		WorkbenchActions.loadOnExpand(classes.getTreeView());
		models.setProject(project);
		models.createTreePane();
		logical.loadProject(project);
		files.setContent(new app.browser.FileBrowserPanel(files, project, null, WorkbenchStarter.getTeamworkManager()));
	}

	public EnablePanel getDiagramPanel() {
		return diagramPanel;
	}

	public EnablePanel getPropertiesPanel() {
		return classPanel;
	}

	/** The Model Explorer that the tree panel holds. */
	ModelTreePane getModels() {
		return models;
	}

	public EnablePanel getTreePanel() {
		return modelPanel;
	}

	public EnablePanel getMainPanel() {
		return logicalPanel;
	}

	public EnablePanel getToolbarPanel() {
		return properties;
	}

	public EnablePanel getMenuPanel() {
		return documentation;
	}

	public EnablePanel getStatusPanel() {
		return overview;
	}

	public EnablePanel getSidePanel() {
		return stencil;
	}

	public EnablePanel getNavigatorPanel() {
		return messages;
	}

	public EnablePanel getOutlinePanel() {
		return orm;
	}

	public EnablePanel getConsolePanel() {
		return filesPanel;
	}

	/** The workbench's view of the diagram when it is the active one, else null. */
	public app.view.DiagramView getViewFor(Diagram2 diagram) {
		DiagramView active = actions.getActiveView();
		return active != null && active.getDiagram() == diagram ? new WorkbenchDiagramView(actions, active) : null;
	}

	public EnablePanel getPalettePanel() { return null; }
	public EnablePanel getSearchPanel() { return null; }
	public EnablePanel getLegendPanel() { return null; }
	/** A view of the diagram beside the workbench's own, repainted as the diagram changes. */
	public Component createComponent(Diagram2 diagram) {
		DiagramView view = new DiagramView(diagram, () -> { });
		diagram.addChangeListener(e -> view.repaint());
		return view;
	}

	/** The view of the model's first diagram. */
	public Component createComponentFor(DiagramModel model) {
		return createComponent(model.getDiagrams()[0]);
	}

	public boolean confirmModel(Diagram2 diagram, Frame parent) {
		parent.add(createComponent(diagram));
		return true;
	}

	public boolean confirmDiagram(DiagramModel model, Frame parent) {
		parent.add(createComponentFor(model));
		return true;
	}

	private static boolean ask(Frame parent, String question) {
		return JOptionPane.showConfirmDialog(parent, question, "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	public boolean confirmOpen(Frame parent) { return ask(parent, "Open?"); }
	public boolean confirmClose(Frame parent) { return ask(parent, "Close?"); }
	public boolean confirmSave(Frame parent) { return ask(parent, "Save?"); }
	public boolean confirmDelete(Frame parent) { return ask(parent, "Delete?"); }
	public boolean confirmRename(Frame parent) { return ask(parent, "Rename?"); }
	public boolean confirmExport(Frame parent) { return ask(parent, "Export?"); }
	public boolean confirmImport(Frame parent) { return ask(parent, "Import?"); }
	public boolean confirmReplace(Frame parent) { return ask(parent, "Replace?"); }
	public boolean confirmPrint(Frame parent) { return ask(parent, "Print?"); }
	public boolean confirmDiscard(Frame parent) { return ask(parent, "Discard the changes?"); }
	public boolean confirmOverwrite(Frame parent) { return ask(parent, "Overwrite?"); }
	public boolean confirmReload(Frame parent) { return ask(parent, "Reload?"); }
	public boolean confirmQuit(Frame parent) { return ask(parent, "Quit?"); }
	public ViewCommandBase getCreateCommand() { return null; }
	public ViewCommandBase getEditCommand() { return null; }
	public ViewCommandBase getDeleteCommand() { return null; }
	public ViewCommandBase getMoveCommand() { return null; }
	public ViewCommandBase getResizeCommand() { return null; }
	public ViewCommandBase getSelectCommand() { return null; }
	public ViewCommandBase getZoomCommand() { return null; }
	public ViewCommandBase getUndoCommand() { return null; }
	public ViewCommandBase getRedoCommand() { return null; }
	public ViewCommandBase getCopyCommand() { return null; }
	public ViewCommandBase getPasteCommand() { return null; }
	public ViewCommandBase getRenameCommand() { return null; }
	public ViewCommandBase getExportCommand() { return null; }
	public ViewCommandBase getPrintCommand() { return null; }
}
