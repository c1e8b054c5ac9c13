package v.workbench;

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
 * window and open project. The groups and commands that the workbench has no part for are left
 * out: their getters answer null and their commands refuse.
 */
class WorkbenchController implements DiagramController, ActionProvider {

	private final WorkbenchActions actions;
	private Callback callback;

	WorkbenchController(WorkbenchActions actions) {
		this.actions = actions;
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
		DefaultTableModel rows = new DefaultTableModel(new Object[] { "Name", "Value" }, 0);
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			rows.addRow(new Object[] { entry.getKey(), entry.getValue() });
		}
		rows.addRow(new Object[] { "", "" });
		JTable table = new JTable(rows);
		if (JOptionPane.showConfirmDialog(actions.getWindow(), new JScrollPane(table), "Project Options",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		properties.clear();
		for (int i = 0; i < rows.getRowCount(); i++) {
			String name = String.valueOf(rows.getValueAt(i, 0)).trim();
			if (!name.isEmpty()) {
				properties.setProperty(name, String.valueOf(rows.getValueAt(i, 1)));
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

	public void save() { refuse(); }
	public void close() { refuse(); }
	public void undo() { refuse(); }
	public void redo() { refuse(); }
	public void clearSelection() { refuse(); }
	public void cut() { refuse(); }
	public void copy() { refuse(); }
	public void paste() { refuse(); }
	public void selectAll() { refuse(); }
	public void delete() { refuse(); }
	public void zoomIn() { refuse(); }
	public EditorModel getEditorModel() { return null; }
	public void generateCode(String path) { refuse(); }
	public void configureRequirements() { refuse(); }
	public void configureRoundTrip() { refuse(); }
	public void configureTaggedValueEnums() { refuse(); }
	public void configureUserStoryTaggedValues() { refuse(); }
	public void customizeUseCaseRanks() { refuse(); }
	public void editStereotypes() { refuse(); }
	public void exportActiveDiagramToExcel() { refuse(); }
	public void exportAlvoTor() { refuse(); }
	public void exportBpmn() { refuse(); }
	public void exportDiagramElementFormat() { refuse(); }
	public void exportExcel() { refuse(); }
	public void exportXmi() { refuse(); }
	public void exportXml() { refuse(); }
	public void exportXpdl() { refuse(); }
	public void generateHtmlDoc() { refuse(); }
	public void generatePdfDoc() { refuse(); }
	public void generateRestApi() { refuse(); }
	public void generateWordDoc() { refuse(); }
	public void importAlvoTor() { refuse(); }
	public void importArchi() { refuse(); }
	public void publishProject() { refuse(); }
	public void reverseCode() { refuse(); }
	public void reverseDdl() { refuse(); }
	public void runSimulation() { refuse(); }
	public void showAltaLix() { refuse(); }
	public void showDefaultTaggedValues() { refuse(); }
	public void showProjectLookups() { refuse(); }
	public void showSavedPasswords() { refuse(); }
	public void showStoryboard() { refuse(); }
	public void showUseCaseScheduling() { refuse(); }
	public void showVisualDiff() { refuse(); }
	public void syncToServer() { refuse(); }

	public ActionNode getEditActions() { return null; }
	public SelectionStateHolder getSelectionState() { return null; }
	public ToggleState getToggleState() { return null; }
	public EditActions getEditActionSet() { return null; }
	public ToolbarActions getToolbarActions() { return null; }
	public SelectionState getSelectionHandler() { return null; }
	public void setModel(DiagramModel2 model) { }
	public ProjectControl getProjectControl() { return null; }
	public DiagramPane getDiagramPane() { return null; }
	public ZoomControl getZoomControl() { return null; }
	public MarkerControl getMarkerControl() { return null; }
	public GridControl getGridControl() { return null; }
	public DrawingControl getDrawingControl() { return null; }
	public MenuCommands getMenuActions() { return null; }
	public HelpCommands getHelpActions() { return null; }
	public DiagramTools getDiagramTools() { return null; }
	public StyleHandler getStyleHandler() { return null; }
	public DiagramState getDiagramState() { return null; }
	public NavigatorCommands getNavigator() { return null; }
	public ImageCommands getIxdeVan() { return null; }
	public UmlTools getUmlTools() { return null; }
	public ActionHandler getActionHandler() { return null; }
	public void openModel(generated.DiagramModel model) { }
}
