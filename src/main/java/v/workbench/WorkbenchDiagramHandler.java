package v.workbench;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;

import app.codesync4.FileNode2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramItem;
import app.galriza.BaseTreeView;
import app.galriza.DiagramActionHandler;
import app.i18n.LanguageManager;
import app.model.ElementKey;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StateMachine2;
import app.project.Project2;
import app.settings.ModelSettings;
import app.undo4.UndoManager2;
import app.util.Logger;
import app.view.IdeController;
import app2.diagramitems.ItemSpec;
import app2.model.CharacterSet;
import app2.model.ElementKey2;

/**
 * The controller that the workbench's diagram and model trees hand their requests to: it opens,
 * closes, renames and locates diagrams in the diagram area, opens and deletes model elements
 * through their specification and the model tree's Delete, and runs Save, Close, Undo and Redo as
 * the File and Edit commands do, all through the workbench's actions. A teamwork project's
 * visual history of a diagram opens in its own window, and the trees' Commit, Tag, Branch, Merge,
 * Switch, Update and Revert go to the teamwork client (teamwork.update.ClientUI). The trees' Hidden
 * Relationships, Viewless Model Elements, Manage Referenced Project, Copy, Paste, Duplicate to
 * Current Project and Lock, the navigator's Export Project and Export XML of diagrams and the
 * Logical View's Project Publisher run here too. A request for an
 * operation the workbench does not offer (code engineering, image export, ...) does nothing and
 * its can-question answers false.
 */
public class WorkbenchDiagramHandler implements DiagramActionHandler {

	private final WorkbenchActions actions;
	/** The teamwork client of the trees' Commit, Tag, Branch, Merge, Switch and Revert, made at its first use. */
	private teamwork.update.ClientUI client;
	/** The model elements of the model tree's last Copy. */
	private ModelElement3[] copied = new ModelElement3[0];

	public WorkbenchDiagramHandler(WorkbenchActions actions) {
		this.actions = actions;
	}

	public void applyElements(ModelElement3[] elements, JTree tree) {
	}

	public void browseElements(ModelElement3[] elements, JTree tree) {
	}

	public void expandElements(ModelElement3[] elements, JTree tree) {
	}

	public void filterElements(ModelElement3[] elements, JTree tree) {
	}

	public void hideElements(ModelElement3[] elements, JTree tree) {
	}

	/** The elements' deletion once the tree's delete has asked and recorded it: their shapes go too. */
	public void deleteModels(ModelElement3[] elements, JTree tree) {
		for (ModelElement3 element : elements) {
			actions.removeViews(element);
			element.delete(null);
		}
		actions.refresh();
	}

	public void delegate(ModelElement3[] elements) {
	}

	public void copy(ModelElement3 element) {
	}

	/** The model tree's Teamwork, Visual History of an element, as delete is the other trees'. */
	public void remove(ModelElement3 element) {
		delete(element);
	}

	public void move(ModelElement3[] elements, Component source) {
	}

	/** The model tree's Teamwork, Commit of an element. */
	public void modify(Component source, Diagram2[] diagrams, Diagram2 current, ModelElement3[] elements) {
		commit(source, diagrams, current, elements);
	}

	public boolean canCreateView(ModelElement3 element) {
		return false;
	}

	public void applyItems(Diagram2[] diagrams) {
	}

	public void deleteItems(Diagram2[] diagrams) {
		for (Diagram2 diagram : diagrams) {
			actions.deleteDiagram(diagram);
		}
	}

	public void removeElements(Diagram2[] diagrams) {
	}

	public void showElements(Diagram2[] diagrams, Component source) {
		for (Diagram2 diagram : diagrams) {
			actions.openDiagram(diagram);
		}
	}

	public void openComponent(Diagram2 diagram, JComponent component) {
		actions.openDiagram(diagram);
	}

	public void handleNode(DiagramElement node, JTree tree) {
		selectDiagramElements(new DiagramElement[] { node });
	}

	public void openElement(DiagramElement element, JTree tree) {
		selectDiagramElements(new DiagramElement[] { element });
	}

	public Diagram2 getActiveDiagram() {
		DiagramView view = actions.getActiveView();
		return view != null ? view.getDiagram() : null;
	}

	public boolean hasActiveDiagram() {
		return getActiveDiagram() != null;
	}

	public boolean isCreateViewEnabled() {
		return false;
	}

	public void collapseTree(JTree tree) {
	}

	public void expandTree(JTree tree) {
	}

	public void filterTree(JTree tree) {
	}

	public void sortTree(JTree tree) {
	}

	public void refreshTree(JTree tree) {
		actions.refresh();
	}

	public void toggleLock(JTree tree) {
	}

	public void refresh() {
		actions.refresh();
	}

	public void clearSelection() {
	}

	public void selectDiagrams(Diagram2[] diagrams) {
		actions.showProperties(diagrams);
	}

	public void selectModelElements(ModelElement3[] elements) {
	}

	public void selectProjects(Project2[] projects) {
	}

	/** The session's model sync writes the model into the IDE's code. */
	public void updateToCode(Project2 project, JTree tree) {
		app.core.IdeSession.getInstance().getModelSync().updateCode();
	}

	public void forceUpdateToCode(Project2 project, JTree tree) {
	}

	public void configureProgrammingLanguage(Component source) {
		actions.run("e47");
	}

	/** The tree's Manage Referenced Project...: as manageReferencedProjects. */
	public void manageProject(Component source) {
		manageReferencedProjects(source);
	}

	public void manageReferencedProject(Component source) {
		manageReferencedProjects(source);
	}

	/**
	 * Manage Referenced Project(s): the files of the projects the open project references
	 * (Project2.getReferencedProjects), in a list; Add... takes another project file (a file that is
	 * none is refused with a message), Remove takes the selected ones off. The project saves its references with it.
	 */
	public void manageReferencedProjects(Component source) {
		Project2 project = getProject();
		if (project == null) {
			return;
		}
		app.link.RelationSet references = project.getReferencedProjects(true);
		javax.swing.DefaultListModel<app.link.Relation> files = new javax.swing.DefaultListModel<app.link.Relation>();
		for (app.link.Relation reference : references.getRelations()) {
			files.addElement(reference);
		}
		javax.swing.JList<app.link.Relation> list = new javax.swing.JList<app.link.Relation>(files);
		list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
			public Component getListCellRendererComponent(javax.swing.JList<?> l, Object value, int index, boolean selected, boolean focus) {
				return super.getListCellRendererComponent(l, ((app.link.Relation) value).getProjectPath(), index, selected, focus);
			}
		});
		LanguageManager lm = LanguageManager.getInstance();
		javax.swing.JButton add = new javax.swing.JButton(lm.translate("Add..."));
		javax.swing.JButton remove = new javax.swing.JButton(lm.translate("Remove"));
		add.addActionListener(e -> {
			javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
			chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter("Project files", WorkbenchActions.PROJECT_EXTENSION));
			Project2 referenced = new Project2(true, false);
			if (chooser.showOpenDialog(list) != javax.swing.JFileChooser.APPROVE_OPTION) {
				return;
			}
			if (referenced.open(chooser.getSelectedFile(), true)) {
				app.link.Relation reference = new app.link.Relation(referenced.getId(), referenced.getName(), chooser.getSelectedFile().getAbsolutePath());
				references.add(reference);
				files.addElement(reference);
				project.markModified();
				referenced.close();
			} else {
				// a file that is no project is refused with the message the project dialogs give for one
				JOptionPane.showMessageDialog(list, "\"" + chooser.getSelectedFile().getAbsolutePath() + lm.translate("\" is not a valid project file."),
						lm.translate("Manage Referenced Project"), JOptionPane.ERROR_MESSAGE);
			}
		});
		remove.addActionListener(e -> {
			for (app.link.Relation reference : list.getSelectedValuesList()) {
				references.remove(reference);
				files.removeElement(reference);
				project.markModified();
			}
		});
		javax.swing.JPanel buttons = new javax.swing.JPanel();
		buttons.add(add);
		buttons.add(remove);
		javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
		panel.add(new javax.swing.JScrollPane(list));
		panel.add(buttons, java.awt.BorderLayout.SOUTH);
		JOptionPane.showMessageDialog(source == null ? actions.getWindow() : source, panel, lm.translate("Manage Referenced Project"), JOptionPane.PLAIN_MESSAGE);
		actions.refresh();
	}

	/**
	 * Hidden Relationships...: the relationships whose two ends a diagram shows without showing
	 * them, by diagram; Show draws the ones picked on their diagrams, one step of the undo history.
	 */
	public void showHiddenRelationships(ModelRepository2 repository, Component source) {
		List<Diagram2> diagrams = new ArrayList<Diagram2>();
		List<app.model.Relationship2> hidden = new ArrayList<app.model.Relationship2>();
		List<String> labels = new ArrayList<String>();
		List<app.model.Relationship2> relationships = new ArrayList<app.model.Relationship2>();
		for (ModelElement3 element : repository.getAllElements()) {
			if (element instanceof app.model.Relationship2) {
				relationships.add((app.model.Relationship2) element);
			}
		}
		for (Diagram2 diagram : getProject().getDiagramModel().getDiagramList()) {
			for (app.model.Relationship2 relationship : relationships) {
				if (diagram.findElement(relationship) == null
						&& diagram.findElement(relationship.getFromModelElement()) instanceof app.view.DiagramNode
						&& diagram.findElement(relationship.getToModelElement()) instanceof app.view.DiagramNode) {
					diagrams.add(diagram);
					hidden.add(relationship);
					labels.add(diagram.getName() + ": " + relationship.getModelType() + " " + relationship.getFromModelElement().getName() + " -> "
							+ relationship.getToModelElement().getName());
				}
			}
		}
		int[] picked = pick(source, "Hidden Relationships", labels, "Show");
		app.undo.CompoundEdit edit = WorkbenchActions.beginEdit("Show Hidden Relationships");
		for (int i : picked) {
			app.diagram.Connector connector = (app.diagram.Connector) diagrams.get(i).createConnector(hidden.get(i).getModelType(), false);
			connector.setFrom((app.view.DiagramNode) diagrams.get(i).findElement(hidden.get(i).getFromModelElement()));
			connector.setTo((app.view.DiagramNode) diagrams.get(i).findElement(hidden.get(i).getToModelElement()));
			connector.setModelElement(hidden.get(i));
			WorkbenchActions.added(connector);
		}
		edit.end();
		actions.refresh();
	}

	/**
	 * Viewless Model Elements...: the model elements at the top of the model or of a package that
	 * no diagram shows (data types aside); Delete takes the ones picked out of the model, one step
	 * of the undo history.
	 */
	public void showViewlessElements(ModelRepository2 repository, Component source) {
		java.util.Set<ModelElement3> shown = new java.util.HashSet<ModelElement3>();
		for (Diagram2 diagram : getProject().getDiagramModel().getDiagramList()) {
			for (DiagramElement shape : diagram.getDiagramElements()) {
				shown.add(shape.getModelElement());
			}
		}
		List<ModelElement3> viewless = new ArrayList<ModelElement3>();
		List<String> labels = new ArrayList<String>();
		for (ModelElement3 element : repository.getAllElements()) {
			boolean top = !(element.getParent() instanceof ModelElement3) || "Package".equals(((ModelElement3) element.getParent()).getModelType());
			if (top && !shown.contains(element) && !"DataType".equals(element.getModelType())) {
				viewless.add(element);
				labels.add(element.getModelType() + " " + element.getName());
			}
		}
		int[] picked = pick(source, "Viewless Model Elements", labels, "Delete");
		app.undo.CompoundEdit edit = WorkbenchActions.beginEdit("Delete Viewless Model Elements");
		for (int i : picked) {
			UndoManager2.getCurrent().remember(new app.undo.ChangeEvent2(viewless.get(i), false));
			viewless.get(i).delete(null);
		}
		edit.end();
		actions.refresh();
	}

	/** The indices of the labels the user picks in a list and confirms with the action's button; none on Close. */
	private int[] pick(Component source, String title, List<String> labels, String action) {
		javax.swing.JList<String> list = new javax.swing.JList<String>(labels.toArray(new String[labels.size()]));
		LanguageManager lm = LanguageManager.getInstance();
		Object[] options = { lm.translate(action), lm.translate("Close") };
		int answer = JOptionPane.showOptionDialog(source == null ? actions.getWindow() : source, new javax.swing.JScrollPane(list),
				lm.translate(title), JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[1]);
		return answer == 0 ? list.getSelectedIndices() : new int[0];
	}

	public boolean canOpen(File file) {
		return false;
	}

	/** Commits the selected diagrams and elements of the teamwork project through the teamwork client. */
	public void commit(Component source, Diagram2[] diagrams, Diagram2 current, ModelElement3[] elements) {
		client().partialCommit(source, getProject(), diagrams, null, elements);
	}

	public void handleExport(Component source, Diagram2[] diagrams, Diagram2 current, ModelElement3[] elements) {
	}

	/** Opens the analysis of the model elements whose shapes are on the diagrams (ReferenceOptionsDialog); none opens nothing. */
	public void analyze(Diagram2[] diagrams, Component source) {
		java.util.Set<ModelElement3> models = new java.util.LinkedHashSet<ModelElement3>();
		for (Diagram2 diagram : diagrams) {
			for (DiagramElement element : diagram.getDiagramElements()) {
				if (element.getModelElement() != null && !(element instanceof app.diagram.Connector)) {
					models.add(element.getModelElement());
				}
			}
		}
		if (models.isEmpty()) {
			return;
		}
		app.dialog.DialogWindow window = app.dialog.DialogWindow.forComponent(source == null ? actions.getWindow() : source, true);
		window.setContent(new app.dependents.ReferenceOptionsDialog(diagrams[0].getProject(), models.toArray(new ModelElement3[models.size()])));
		window.display();
	}

	public void editNickname(Diagram2 diagram, Component source) {
	}

	/** The teamwork client over the workbench's project host: it keeps the checked-out projects under the workspace. */
	private teamwork.update.ClientUI client() {
		if (client == null) {
			teamwork.update.ProjectContext context = new teamwork.update.ProjectContext();
			context.setParentComponent(actions.getWindow());
			context.setClientService(new teamwork.update.HostProjectStore(actions.getHost(), actions.getWindow()));
			client = new teamwork.update.ClientUI(context);
		}
		return client;
	}

	/** The teamwork client the commits go through (a diagram menu's Commit limits one to the diagram's commit target). */
	public teamwork.update.ClientUI getClient() {
		return client();
	}

	/** Opens the diagram's visual history in a window of its own; the revisions come from the teamwork repository. */
	public void showVisualHistory(Diagram2 diagram) {
		new app.buy.HistoryDialog(actions.getWindow(), WorkbenchStarter.getTeamworkManager(), diagram.getProject(), this).showHistory(diagram, null);
	}

	public boolean canCommit() {
		return isTeamworkProject(getProject()) && client().canCommit(getProject());
	}

	public boolean isCommitEnabled() {
		return canCommit();
	}

	public boolean canViewHistory(Project2 project) {
		return project.isTeamworkProject();
	}

	public boolean isHistoryEnabled(Project2 project) {
		return false;
	}

	public boolean isUnderVersionControl(Project2 project) {
		return project.isTeamworkProject();
	}

	public void editElement(DiagramElement target, Component source) {
		actions.openSpecification(target.getModelElement());
	}

	public void openElements(ModelElement3[] elements, Component source) {
		for (ModelElement3 element : elements) {
			actions.openSpecification(element);
		}
	}

	/** As deleteModels: the model explorer's delete has asked and recorded it already. */
	public void deleteElements(ModelElement3[] elements, Component source) {
		deleteModels(elements, null);
	}

	public void openProject(Project2 project, Component source) {
	}

	public void closeProject(Project2 project, Component source) {
		actions.run("b7");
	}

	public void saveProject(Project2 project, Component source) {
		actions.run("b3");
	}

	public void renameProject(Project2 project, Component source) {
	}

	/** The model tree's Copy: the elements that Paste duplicates. */
	public void copyElements(ModelElement3[] source, Component sourceView) {
		copied = source.clone();
	}

	public void cutElements(ModelElement3[] source, Component sourceView) {
	}

	/**
	 * The model tree's Paste: duplicates of the elements copied last, with their children, in the
	 * first selected package or model, or beside the first selected element (at the top of the
	 * model where none is selected), one step of the undo history.
	 */
	public void pasteElements(ModelElement3[] source, Component sourceView) {
		ModelElement3 parent = source.length > 0 ? source[0] : null;
		if (parent != null && !"Package".equals(parent.getModelType()) && !"Model".equals(parent.getModelType())) {
			parent = parent.getParent() instanceof ModelElement3 ? (ModelElement3) parent.getParent() : null;
		}
		java.util.Hashtable<ModelElement3, ModelElement3> table = new java.util.Hashtable<ModelElement3, ModelElement3>();
		app.undo.CompoundEdit edit = WorkbenchActions.beginEdit("Paste");
		for (ModelElement3 element : app.duplication.ModelCopier.collectRoots(copied)) {
			ModelElement3 copy = app.duplication.ModelCopier.duplicate(element, getProject().getModelRepository(), table);
			if (copy != null && parent != null) {
				parent.addChild(copy);
			}
		}
		app.duplication.ModelCopier.applyReferences(table);
		for (ModelElement3 copy : table.values()) {
			UndoManager2.getCurrent().remember(new app.undo.ChangeEvent2(copy, true));
		}
		edit.end();
		actions.refresh();
	}

	/**
	 * Selects a view of the model elements in its diagram: the one view there is, or the one the
	 * user picks among several (by diagram name); an element with no view selects nothing.
	 */
	public void selectInDiagram(ModelElement3[] source, Component sourceView) {
		Project2 project = actions.getProject();
		List<DiagramElement> views = new ArrayList<DiagramElement>();
		List<String> names = new ArrayList<String>();
		for (Diagram2 diagram : project == null ? new Diagram2[0] : project.getDiagramModel().getDiagramArray()) {
			for (DiagramElement shape : diagram.getDiagramElements()) {
				if (shape.getModelElement() != null && Arrays.asList(source).contains(shape.getModelElement())) {
					views.add(shape);
					names.add((views.size()) + ". " + diagram.getName() + " : " + shape.getModelElement().getName());
				}
			}
		}
		int chosen = views.size() == 1 ? 0 : -1;
		if (views.size() > 1) {
			Object name = app.dialog.Dialogs.showSelectionDialog(sourceView, LanguageManager.getInstance().translate("Select in Diagram"),
					LanguageManager.getInstance().translate("Select in Diagram"), JOptionPane.QUESTION_MESSAGE, null, names.toArray(), names.get(0));
			chosen = names.indexOf(name);
		}
		if (chosen >= 0) {
			selectDiagramElements(new DiagramElement[] { views.get(chosen) });
		}
	}

	public void showProperties(ModelElement3[] source, Component sourceView) {
		if (source.length > 0) {
			actions.openSpecification(source[0]);
		}
	}

	/** Export Selection... of the diagram tree: each diagram that shows the elements, cut to their shapes, as an image. */
	public void exportElements(ModelElement3[] source, Component sourceView) {
		List<Diagram2> diagrams = new ArrayList<Diagram2>();
		List<DiagramElement> shapes = new ArrayList<DiagramElement>();
		for (Diagram2 diagram : actions.getProject().getDiagramModel().getDiagramList()) {
			for (ModelElement3 element : source) {
				DiagramElement shape = diagram.findElement(element);
				if (shape != null) {
					shapes.add(shape);
					if (!diagrams.contains(diagram)) {
						diagrams.add(diagram);
					}
				}
			}
		}
		actions.exportImages(diagrams.toArray(new Diagram2[diagrams.size()]), shapes.toArray(new DiagramElement[shapes.size()]));
	}

	/** The diagram navigator's Delete: takes the shapes and connectors off their diagrams (the navigator records the undo). */
	public void removeDiagramElements(DiagramElement[] elements, Component source) {
		for (DiagramElement element : elements) {
			if (element instanceof app.diagram.Connector) {
				element.getDiagram().removeConnector((app.diagram.Connector) element);
			} else if (element instanceof app.view.DiagramNode) {
				element.getDiagram().removeNode((app.view.DiagramNode) element);
			}
		}
		actions.refresh();
	}

	public void runShortcut(DiagramElement[] elements, Component source, char hotkey) {
	}

	public void undo(Component source) {
		actions.run("c1");
	}

	public boolean canUndo() {
		return UndoManager2.getCurrent().canUndo();
	}

	public void redo(Component source) {
		actions.run("c2");
	}

	public boolean canRedo() {
		return UndoManager2.getCurrent().canRedo();
	}

	public void showContextMenu(Component source, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements) {
	}

	public boolean canCopy() {
		return false;
	}

	public void zoomIn(Component source) {
	}

	public boolean canZoomIn() {
		return false;
	}

	public void zoomOut(Component source) {
	}

	public boolean canZoomOut() {
		return false;
	}

	public void zoomFit(Component source) {
	}

	public boolean canZoomFit() {
		return false;
	}

	public void printDiagram(Component source) {
		if (getActiveDiagram() != null) {
			actions.printPreview();
		}
	}

	public boolean canPrint() {
		return getActiveDiagram() != null;
	}

	public void exportImage(Component source) {
	}

	public boolean canExportImage() {
		return false;
	}

	public void alignElements(Component source) {
	}

	public boolean canAlign() {
		return false;
	}

	public void selectElement(ModelElement3 element) {
	}

	public void showSettings(Component source) {
	}

	public void addItems(DiagramItem[] items, Component source) {
	}

	public void addItemsTo(DiagramItem[] items, Diagram2 diagram, Component source) {
	}

	public void removeItems(DiagramItem[] items, Component source) {
	}

	public Diagram2 getCurrentDiagram() {
		return getActiveDiagram();
	}

	public void openProjects(Project2[] projects) {
	}

	public void openDiagrams(Diagram2[] diagrams) {
		for (Diagram2 diagram : diagrams) {
			actions.openDiagram(diagram);
		}
	}

	public void markElements(ModelElement3[] elements) {
	}

	/** Opens the diagram of the elements and selects them on it. */
	public void selectDiagramElements(DiagramElement[] elements) {
		Diagram2 diagram = elements.length > 0 ? elements[0].getDiagram() : null;
		if (diagram != null) {
			actions.openDiagram(diagram);
			diagram.getSelectionModel().setSelected(elements);
			DiagramView view = actions.getActiveView();
			if (view != null) {
				view.repaint();
				actions.showProperties(view);
			}
		}
	}

	public void refreshAll() {
		actions.refresh();
	}

	public void closeDiagrams(Diagram2[] diagrams) {
		for (Diagram2 diagram : diagrams) {
			diagram.getDiagramModel().closeDiagram(diagram);
		}
	}

	public void saveDiagrams(Diagram2[] diagrams) {
	}

	public void activateDiagrams(Diagram2[] diagrams) {
		for (Diagram2 diagram : diagrams) {
			actions.openDiagram(diagram);
		}
	}

	public void showDiagram(Diagram2 diagram, JComponent source) {
		actions.openDiagram(diagram);
	}

	public void showDiagrams(Diagram2[] diagrams, Component source) {
		for (Diagram2 diagram : diagrams) {
			actions.openDiagram(diagram);
		}
	}

	public void reload(Component source) {
		actions.refresh();
	}

	public void moveFiles(FileNode2[] files, Diagram2 target, Component source) {
	}

	public void removeFiles(FileNode2[] files, Component source) {
	}

	public void openFiles(FileNode2[] files, Component source) {
	}

	public void showHelp(Component source) {
	}

	public IdeController getIdeController() {
		return null;
	}

	public boolean hasUnsavedChanges() {
		Project2 project = actions.getProject();
		return project != null && project.isModified();
	}

	public boolean canEditElement(ModelElement3 element) {
		return element != null && !isReadOnly() && element.canModify();
	}

	public void lockElements(ModelElement3[] elements) {
		lockElements(elements, null);
	}

	public boolean isReadOnly() {
		Project2 project = actions.getProject();
		return project == null || project.isReadOnly();
	}

	public String resolveName(String name) {
		return name;
	}

	public String getProjectName(Project2 project) {
		return project != null ? project.getName() : null;
	}

	public void focusElement(ModelElement3 element) {
	}

	public void hideDiagrams(Diagram2[] source) {
	}

	public CharacterSet lookupSymbol(char hotkey) {
		return null;
	}

	public void openDiagramWindow(Component source) {
	}

	public void openRepository(ModelRepository2 repository, Component source) {
	}

	public void closeRepository(ModelRepository2 repository, Component source) {
	}

	public void renameDiagram(Diagram2 diagram, Component source) {
		String name = JOptionPane.showInputDialog(source, LanguageManager.getInstance().translate("Name:"), diagram.getName());
		if (name != null && name.trim().length() > 0) {
			actions.rename(diagram, name.trim());
		}
	}

	/** Imports the model elements that another project holds into the workbench's project. */
	public void importElements(ModelElement3[] source, Component sourceView) {
		actions.importModelElements(source);
	}

	public boolean isValidName(String name) {
		return name != null && name.trim().length() > 0;
	}

	public boolean isSupportedFile(File file) {
		return false;
	}

	public void quit() {
	}

	public void duplicateDiagrams(Diagram2[] diagrams, Component source) {
	}

	public void locateElement(Component source, ModelElement3 element, Diagram2 diagram) {
		if (diagram != null) {
			for (DiagramElement shape : diagram.getDiagramElements()) {
				if (shape.getModelElement() == element) {
					selectDiagramElements(new DiagramElement[] { shape });
					return;
				}
			}
			actions.openDiagram(diagram);
		}
	}

	public void insertItem(Component source, ItemSpec item, String symbol, String characterId, Diagram2 diagram) {
	}

	public ModelSettings getModelSettings() {
		return null;
	}

	public void editModelElements(ModelElement2[] elements, Component source) {
	}

	public void openDiagram(Diagram2 diagram) {
		actions.openDiagram(diagram);
	}

	public void closeDiagram(Diagram2 diagram) {
		diagram.getDiagramModel().closeDiagram(diagram);
	}

	public void showElement(DiagramElement elem) {
		selectDiagramElements(new DiagramElement[] { elem });
	}

	public void deleteElement(ModelElement3 elem) {
		actions.deleteModelElement(elem);
	}

	public void setStatus(String status) {
		Logger.info(status);
	}

	public boolean canOpenProject(Project2 project) {
		return true;
	}

	public boolean canCloseProject(Project2 project) {
		return project != null && project == actions.getProject();
	}

	public void updateKey(ElementKey2 key, Project2 project) {
	}

	public void updateElementKey(ElementKey key, Project2 project) {
	}

	public boolean confirmExit(Component source) {
		return false;
	}

	public void showAbout() {
	}

	public void showStateMachine(StateMachine2 machine) {
	}

	/**
	 * The diagram navigator's Export Project... of the diagrams selected (EvneRen.copySelected):
	 * File, Export, Project ("b11"), whose copy then keeps those diagrams alone.
	 */
	public void copyDiagrams(Diagram2[] diagrams) {
		File file = actions.exportProject();
		Project2 copy = new Project2();
		if (file == null || !copy.open(file, false)) {
			return;
		}
		List<String> kept = new ArrayList<String>();
		for (Diagram2 diagram : diagrams) {
			kept.add(diagram.getId());
		}
		for (Diagram2 diagram : copy.getDiagramModel().getDiagramList()) {
			((app.diagram.MemoryDiagram) diagram).setRemoved(!kept.contains(diagram.getId()));
		}
		copy.save((Object) null);
		copy.close();
	}

	/**
	 * The diagram navigator's Export XML... of the diagrams selected (EvneRen.cutSelected): File,
	 * Export, XML ("b22") of those diagrams alone, into the folder chosen.
	 */
	public void cutDiagrams(Diagram2[] diagrams) {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		chooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
		if (diagrams.length > 0 && chooser.showSaveDialog(actions.getWindow()) == javax.swing.JFileChooser.APPROVE_OPTION) {
			app.export.ExportFilter filter = new app.export.ExportFilter();
			try {
				app.export.ProjectExporter.export(new app.export.DiagramSelection(diagrams, filter.createOptions()),
						new WorkbenchActions.ReportFolder(chooser.getSelectedFile()), filter);
			} catch (Exception e) {
				Logger.error(e);
				JOptionPane.showMessageDialog(actions.getWindow(), "XML export failed: " + e.getMessage());
			}
		}
	}

	/** Export Diagrams... of the diagram tree: the diagrams as images, as File, Export, Diagrams as Image writes them. */
	public void exportDiagrams(Diagram2[] diagrams) {
		actions.exportImages(diagrams, null);
	}

	/**
	 * Form Diagram: a new class diagram of the elements and those related to them, as the user
	 * picks them in the builder's dialog; it opens once formed.
	 */
	public void formDiagram(ModelElement3[] elements, Component source) {
		if (elements == null || elements.length == 0 || elements[0].getModelRepository() == null) {
			return;
		}
		app.diagram.DiagramModel2 model = elements[0].getModelRepository().getDiagramModel();
		java.util.Set<Object> before = new java.util.HashSet<Object>();
		for (java.util.Iterator<?> i = model.getDiagrams(); i.hasNext();) {
			before.add(i.next());
		}
		new app.diagram.build.DiagramBuilder(view -> new app.diagram.MemoryLayoutDiagram((app.diagram.MemoryDiagram) view))
				.addDiagram(elements, source);
		for (java.util.Iterator<?> i = model.getDiagrams(); i.hasNext();) {
			Object diagram = i.next();
			if (!before.contains(diagram)) {
				actions.openDiagram((Diagram2) diagram);
			}
		}
	}

	/**
	 * Form ER Diagram: a new entity relationship diagram of the tables and the foreign keys between
	 * them, drawn by the ER diagrams' own helper; it opens once formed.
	 */
	public void formERDiagram(ModelElement3[] elements, Component source) {
		if (elements == null || elements.length == 0 || elements[0].getModelRepository() == null) {
			return;
		}
		List<ModelElement3> shown = new ArrayList<ModelElement3>(Arrays.asList(elements));
		for (ModelElement3 table : elements) {
			for (app.model.Relationship2 key : ((app.model.Classifier) table).toToRelationshipArray()) {
				if (shown.contains(key.getFromModelElement())) {
					shown.add(key);
				}
			}
		}
		Diagram2 diagram = elements[0].getModelRepository().getDiagramModel().createDiagram("ERDiagram");
		app.ddl2.DiagramHelper.filterVisibleElements(diagram, shown.toArray(new ModelElement3[shown.size()]), null);
		actions.openDiagram(diagram);
	}

	public void customizeCodeSynchronization() {
	}

	public void selectionChanged(ModelElement3[] elements) {
		actions.showProperties(elements);
	}

	public void diagramsSelected(Diagram2[] diagrams) {
	}

	public void projectsSelected(Project2[] projects) {
	}

	public void reset() {
	}

	public String getSourceOf(Project2 project) {
		return null;
	}

	public void bindTo(Component window) {
	}

	public boolean hasDiagramFor(ModelElement3 element) {
		return element != null && element.toSubDiagramArray().length > 0;
	}

	public Project2 getProject() {
		return actions.getProject();
	}

	public boolean isConnected() {
		Project2 project = actions.getProject();
		return project != null && project.isConnected();
	}

	public boolean isOnline() {
		Project2 project = actions.getProject();
		return project != null && project.isOnline();
	}

	/** The model tree's Lock: each element locked, as its Lock... does. */
	public void lockElements(ModelElement3[] elements, Component source) {
		for (ModelElement3 element : elements) {
			element.lockWithUI(source);
		}
		actions.refresh();
	}

	public void unlockDbTables(ModelElement3[] elements, Component source) {
	}

	public void moveElements(ModelElement3[] elements, Component source) {
	}

	/**
	 * Duplicate to Current Project of a referenced project's elements: their duplicates, with
	 * their children, at the top of the open project's model, one step of the undo history.
	 */
	public void duplicateToCurrent(ModelElement3[] elements, Component source) {
		ModelElement3[] before = copied;
		copyElements(elements, source);
		pasteElements(new ModelElement3[0], source);
		copied = before;
	}

	public void duplicateToOther(ModelElement3[] elements, Component source) {
	}

	/** The trees' Teamwork, Visual History, which passes no element: the window's Teamwork, Visual History of the diagram open. */
	public void delete(ModelElement3 element) {
		actions.run("e89");
	}

	/**
	 * Project Publisher... of the Logical View's node: Tools, Project Publisher ("e37") of the
	 * diagrams and model elements the selection leads to (PublishSelection.collect), into the
	 * folder chosen.
	 */
	public void publish(ModelElement2[] elements, Component source) {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		chooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showSaveDialog(source) == javax.swing.JFileChooser.APPROVE_OPTION) {
			Project2 project = getProject();
			app.publish2.PublisherOptions.applyPublisherOptions(project, app.publish.PublishSettings.getInstance());
			app.task.TaskRunner.run(new publish.task.PublishTask(project, app.publisher.PublishSelection.collect(project, elements),
					chooser.getSelectedFile()), new Object());
		}
	}

	public void showPopup(ModelElement3[] elements, Component source) {
	}

	public boolean isDiagramActive() {
		return getActiveDiagram() != null;
	}

	public boolean isReady() {
		return actions.getProject() != null;
	}

	public boolean isHistoryAvailable(Project2 project) {
		return project != null && project.isTeamworkProject();
	}

	public void openElement(DiagramElement element) {
		selectDiagramElements(new DiagramElement[] { element });
	}

	public void openElementIn(DiagramElement element, Component source) {
		selectDiagramElements(new DiagramElement[] { element });
	}

	public void openModelElement(ModelElement3 element) {
		actions.openSpecification(element);
	}

	public void openElements(Component source, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements) {
	}

	public void invokeOnElements(FileNode2[] files, Diagram2 diagram, Component source) {
	}

	public void openLanguageConfig(Component source) {
	}

	public void openHiddenRelationships(ModelRepository2 repository, Component source) {
		showHiddenRelationships(repository, source);
	}

	public void openViewless(ModelRepository2 repository, Component source) {
		showViewlessElements(repository, source);
	}

	public void showElements(ModelElement3[] elements) {
	}

	public void openView(ModelElement3 element) {
		actions.openSpecification(element);
	}

	public void openDialog(Component source) {
	}

	public void configureLanguage(Component source) {
		actions.run("e47");
	}

	public void updateToCode(Component source) {
		updateToCode(actions.getProject(), null);
	}

	public void forceUpdateToCode(Component source) {
	}

	public void updateAllToCode(Component source) {
	}

	public void forceUpdateAllToCode(Component source) {
	}

	public void browseCode(ModelElement3[] elements, Component source) {
	}

	public void reverseToNewDiagram(app.model.ModelItem[] items, Component source) {
	}

	public void reverseToDiagram(app.model.ModelItem[] items, Diagram2 diagram, Component source) {
	}

	public void reverseToRepository(app.model.ModelItem[] items, Component source) {
	}

	public void reverseFilesToNewDiagram(FileNode2[] files, Component source) {
	}

	public void reverseFilesToDiagram(FileNode2[] files, Diagram2 diagram, Component source) {
	}

	public void reverseFilesToRepository(FileNode2[] files, Component source) {
	}

	public boolean isTeamworkProject(Project2 project) {
		return project != null && project.isTeamworkProject();
	}

	public boolean hasHistory(Project2 project) {
		return project != null && project.isTeamworkProject();
	}

	public boolean canShowHistory(Project2 project) {
		return project != null && project.isTeamworkProject();
	}

	public void showHistory(String elementId) {
	}

	public boolean canOpenTeamworkClient() {
		return actions.getItem("e18") != null && actions.getItem("e18").isEnabled();
	}

	public boolean canUpdate() {
		return isTeamworkProject(getProject()) && client().canUpdate(getProject());
	}

	public boolean canTag() {
		return isTeamworkProject(getProject()) && client().canBranch(getProject());
	}

	public boolean canBranch() {
		return isTeamworkProject(getProject()) && client().canBranch(getProject());
	}

	public boolean canMerge() {
		return isTeamworkProject(getProject()) && client().canMerge(getProject());
	}

	public boolean canSwitch() {
		return isTeamworkProject(getProject()) && client().canSwitch(getProject());
	}

	public boolean canRevert() {
		return isTeamworkProject(getProject()) && client().canRevert(getProject());
	}

	/** The trees' Teamwork, Update (TreeContextMenu2's ExecuteLockListener): the teamwork client's update of the project. */
	public void lock(BaseTreeView view) {
		client().updateProject(view, view.getProject());
	}

	public void tag(BaseTreeView view) {
		client().createTag(view, view.getProject());
	}

	public void branch(BaseTreeView view) {
		client().createBranch(view, view.getProject());
	}

	public void merge(BaseTreeView view) {
		client().mergeProject(view, view.getProject());
	}

	public void switchBranch(BaseTreeView view) {
		client().switchProject(view, view.getProject());
	}

	public void revertLocal(BaseTreeView view) {
		client().revertProject(view, view.getProject());
	}

	public void showDiff(BaseTreeView view) {
	}

	public void reverse(BaseTreeView view) {
	}

	public void reverseToSequenceDiagram(BaseTreeView view, ModelElement3 operation, Diagram2 diagram) {
	}

	public void reverseMemberToSequenceDiagram(BaseTreeView view, app.browser3.MemberWrapper member, Diagram2 diagram) {
	}

	public void showUseCaseDescription(ModelElement3 useCase) {
	}
}
