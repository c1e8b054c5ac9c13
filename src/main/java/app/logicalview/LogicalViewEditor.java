package app.logicalview;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.connector.ConnectorCache;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.DiagramRequest;
import app.diagram.dialog.NewDiagramDialog;
import app.i18n.LanguageManager;
import app.model.ModelElement2;
import app.project.Project2;

/**
 * The commands of the logical view over one project: moving the nodes selected in its tree up
 * and down among their siblings, opening diagrams, new folders and diagrams in a folder of the
 * view (the diagram model's navigation tree, ConnectorCache), and the export and import of the
 * view's structure as a text file, a line a folder ("F", its name) or a diagram ("D", its type and
 * its name, or its id where the name is not exported).
 */
public class LogicalViewEditor {

	private static final String FOLDER = "F";
	private static final String DIAGRAM = "D";

	private final LogicalTree tree;
	private final Project2 project;

	public LogicalViewEditor(LogicalTree tree, Project2 project) {
		this.tree = tree;
		this.project = project;
	}

	/** The nodes selected in the tree, in the order of their paths. */
	private List<ModelNode> selectedNodes() {
		List<ModelNode> nodes = new ArrayList<ModelNode>();
		TreePath[] paths = tree.getSelectionPaths();
		for (int i = 0; paths != null && i < paths.length; i++) {
			if (paths[i].getLastPathComponent() instanceof ModelNode) {
				nodes.add((ModelNode) paths[i].getLastPathComponent());
			}
		}
		return nodes;
	}

	/** Whether each node selected has a node above it in its folder. */
	public boolean canMoveUp() {
		List<ModelNode> nodes = selectedNodes();
		for (ModelNode node : nodes) {
			if (node.getParent() == null || node.getParent().getIndex(node) <= 0) {
				return false;
			}
		}
		return !nodes.isEmpty();
	}

	/** Whether each node selected has a node below it in its folder. */
	public boolean canMoveDown() {
		List<ModelNode> nodes = selectedNodes();
		for (ModelNode node : nodes) {
			TreeNode parent = node.getParent();
			if (parent == null || parent.getIndex(node) >= parent.getChildCount() - 1) {
				return false;
			}
		}
		return !nodes.isEmpty();
	}

	public void moveUp() {
		move(-1);
	}

	public void moveDown() {
		move(1);
	}

	/** Moves each node selected one place up (-1) or down (1) in its folder, and keeps it selected. */
	private void move(int step) {
		if (step < 0 ? !canMoveUp() : !canMoveDown()) {
			return;
		}
		List<ModelNode> nodes = selectedNodes();
		if (step > 0) {
			java.util.Collections.sort(nodes, new java.util.Comparator<ModelNode>() {
				public int compare(ModelNode a, ModelNode b) {
					return b.getParent().getIndex(b) - a.getParent().getIndex(a);
				}
			});
		}
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		List<TreePath> moved = new ArrayList<TreePath>();
		for (ModelNode node : nodes) {
			MutableTreeNode parent = (MutableTreeNode) node.getParent();
			int index = parent.getIndex(node);
			parent.remove(node);
			parent.insert(node, index + step);
			model.nodeStructureChanged(parent);
			moved.add(new TreePath(node.getPath()));
		}
		tree.setSelectionPaths(moved.toArray(new TreePath[moved.size()]));
	}

	/** Whether a diagram is among the nodes selected, so that there is something to copy. */
	public boolean hasCopyableSelection() {
		for (ModelNode node : selectedNodes()) {
			if (node.getModelElement() instanceof Diagram2) {
				return true;
			}
		}
		return false;
	}

	/** The project's diagram with the name; null where there is none. */
	public Diagram2 findDiagram(Project2 owner, String name) {
		DiagramModel2 diagrams = owner == null ? null : owner.getDiagramModel();
		for (Iterator<?> it = diagrams == null ? null : diagrams.getDiagrams(); it != null && it.hasNext();) {
			Diagram2 diagram = (Diagram2) it.next();
			if (name != null && name.equals(diagram.getName())) {
				return diagram;
			}
		}
		return null;
	}

	/** Add Existing Diagram...: a diagram of the project, chosen by the user, joins the view's top folder. */
	public void addTables(Object folder) {
		ConnectorCache top = project.getDiagramModel().getConnectorCache();
		List<Diagram2> offered = new ArrayList<Diagram2>();
		for (Iterator<?> it = project.getDiagramModel().getDiagrams(); it != null && it.hasNext();) {
			Diagram2 diagram = (Diagram2) it.next();
			boolean shown = false;
			for (int i = 0; i < top.size() && !shown; i++) {
				shown = top.get(i) == diagram;
			}
			if (!shown) {
				offered.add(diagram);
			}
		}
		if (offered.isEmpty()) {
			return;
		}
		Object chosen = JOptionPane.showInputDialog(SwingUtilities.getRoot(tree), LanguageManager.getInstance().translate("Diagram:"),
				LanguageManager.getInstance().translate("Add Existing Diagram"), JOptionPane.PLAIN_MESSAGE, null, offered.toArray(), offered.get(0));
		if (chosen instanceof Diagram2) {
			top.add((Diagram2) chosen);
			refresh();
		}
	}

	/** Add View: a new folder in the view's top folder. */
	public void removeEntries(Project2 owner) {
		createFolder(project.getDiagramModel().getConnectorCache());
	}

	/** Sort Child by Name: the folder's loaded children in the order of their names. */
	public void openNode(FolderNode folder) {
		sortChildren(folder, false);
	}

	/** Sort Child by Type: the folder's loaded children grouped by the kind of their element, then by name. */
	public void fillNode(FolderNode folder) {
		sortChildren(folder, true);
	}

	private void sortChildren(FolderNode folder, final boolean byType) {
		if (folder.children == null) {
			return;
		}
		java.util.Collections.sort(folder.children, new java.util.Comparator<Object>() {
			public int compare(Object a, Object b) {
				if (byType) {
					int kind = kind(a).compareTo(kind(b));
					if (kind != 0) {
						return kind;
					}
				}
				return name(a).compareToIgnoreCase(name(b));
			}
		});
		((DefaultTreeModel) tree.getModel()).nodeStructureChanged(folder);
	}

	private static String kind(Object node) {
		Object element = node instanceof ModelNode ? ((ModelNode) node).getModelElement() : null;
		return element instanceof Diagram2 ? ((Diagram2) element).getType() : element == null ? "" : element.getClass().getSimpleName();
	}

	private static String name(Object node) {
		Object element = node instanceof ModelNode ? ((ModelNode) node).getModelElement() : null;
		String name = element instanceof ModelElement2 ? ((ModelElement2) element).getName() : null;
		return name == null ? "" : name;
	}

	/** Expands the node of the path, to show what was just added in it. */
	public void expandPath(TreePath path) {
		if (path != null) {
			tree.expandPath(path);
		}
	}

	/** Selects the last child of the node of the path, the one just added, and shows it. */
	public void selectLastChild(TreePath path) {
		if (path == null) {
			return;
		}
		Object node = path.getLastPathComponent();
		int count = tree.getModel().getChildCount(node);
		if (count > 0) {
			TreePath child = path.pathByAddingChild(tree.getModel().getChild(node, count - 1));
			tree.setSelectionPath(child);
			tree.scrollPathToVisible(child);
		}
	}

	/** Copy Logical View: the diagrams selected are added to the view's top folder, each once. */
	public void addSelectedToView() {
		ConnectorCache folder = project.getDiagramModel().getConnectorCache();
		for (ModelNode node : selectedNodes()) {
			if (node.getModelElement() instanceof Diagram2) {
				folder.add(node.getModelElement());
			}
		}
		refresh();
	}

	public void openDiagram(Diagram2 diagram) {
		diagram.getDiagramModel().openDiagram(diagram);
	}

	/** Adds a new folder, named as the user types, to the folder. */
	public void createFolder(ConnectorCache folder) {
		String name = JOptionPane.showInputDialog(SwingUtilities.getRoot(tree), LanguageManager.getInstance().translate("Folder name:"),
				LanguageManager.getInstance().translate("New Folder"), JOptionPane.PLAIN_MESSAGE);
		if (name != null && name.trim().length() > 0) {
			folder.add(project.getRepository().createModelElement("Model", name.trim()));
			refresh();
		}
	}

	/** The diagram in the folder with the name; null where there is none. */
	public Diagram2 findDiagram(ConnectorCache folder, String nickname) {
		for (int i = 0; i < folder.size(); i++) {
			ModelElement2 element = folder.get(i);
			if (element instanceof Diagram2 && element.getName() != null && element.getName().equals(nickname)) {
				return (Diagram2) element;
			}
		}
		return null;
	}

	/** Creates a diagram through the new diagram dialog, adds it to the folder and opens it. */
	public void createElement(ConnectorCache folder) {
		DiagramRequest request = new DiagramRequest();
		request.model = project.getDiagramModel();
		request.parent = tree;
		Diagram2 diagram = NewDiagramDialog.createDiagram(request);
		if (diagram != null) {
			folder.add(diagram);
			refresh();
			openDiagram(diagram);
		}
	}

	/** Shows the view as the project's diagram model holds it again. */
	public void resetToDefault() {
		tree.setProject(project);
	}

	private void refresh() {
		tree.setProject(project);
	}

	/**
	 * Writes the folders and diagrams of the view's top folder into the file the user chooses, the
	 * diagrams' names with them unless the export option says otherwise.
	 */
	public void exportView() {
		ExportOptionsPanel options = new ExportOptionsPanel();
		File file = chooseFile(options, true);
		if (file == null) {
			return;
		}
		try {
			writeView(file, options.exportNameCheck.isSelected());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(SwingUtilities.getRoot(tree), e.getMessage(), LanguageManager.getInstance().translate("Export"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	void writeView(File file, boolean withNames) throws IOException {
		ConnectorCache folder = project.getDiagramModel().getConnectorCache();
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))) {
			for (int i = 0; i < folder.size(); i++) {
				ModelElement2 element = folder.get(i);
				if (element instanceof Diagram2) {
					Diagram2 diagram = (Diagram2) element;
					out.println(DIAGRAM + "\t" + diagram.getType() + "\t" + (withNames ? diagram.getName() : diagram.getId()));
				} else {
					out.println(FOLDER + "\t" + element.getName());
				}
			}
		}
	}

	/**
	 * Reads a structure that exportView wrote into the view's top folder, after its present
	 * content where the import option appends, in its place where it replaces; a diagram line takes
	 * the project's diagram of that type and name (or id) where the option matches existing
	 * diagrams, else a new diagram of the type and name.
	 */
	public void importView() {
		ImportOptionsPanel options = new ImportOptionsPanel();
		File file = chooseFile(options, false);
		if (file == null) {
			return;
		}
		try {
			readView(file, options.replaceRadio.isSelected(), options.matchCheck.isSelected());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(SwingUtilities.getRoot(tree), e.getMessage(), LanguageManager.getInstance().translate("Import"),
					JOptionPane.ERROR_MESSAGE);
		}
		refresh();
	}

	void readView(File file, boolean replace, boolean match) throws IOException {
		DiagramModel2 diagrams = project.getDiagramModel();
		ConnectorCache folder = diagrams.getConnectorCache();
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		if (replace) {
			while (!folder.isEmpty()) {
				folder.remove(folder.get(0));
			}
		}
		for (String line : lines) {
			String[] parts = line.split("\t");
			if (FOLDER.equals(parts[0]) && parts.length > 1) {
				folder.add(project.getRepository().createModelElement("Model", parts[1]));
			} else if (DIAGRAM.equals(parts[0]) && parts.length > 2) {
				Diagram2 diagram = match ? existing(diagrams, parts[1], parts[2]) : null;
				if (diagram == null) {
					diagram = diagrams.createDiagram(parts[1]);
					if (diagram == null) {
						continue;
					}
					diagram.setName(parts[2]);
				}
				folder.add(diagram);
			}
		}
	}

	/** The project's diagram of the type with the name or id. */
	private static Diagram2 existing(DiagramModel2 diagrams, String type, String nameOrId) {
		for (Iterator<?> it = diagrams.getDiagrams(); it != null && it.hasNext();) {
			Diagram2 diagram = (Diagram2) it.next();
			if (type.equals(diagram.getType()) && (nameOrId.equals(diagram.getName()) || nameOrId.equals(diagram.getId()))) {
				return diagram;
			}
		}
		return null;
	}

	/** The file to export to (save) or import from, chosen beside the options; null when cancelled. */
	private File chooseFile(JPanel options, boolean save) {
		JFileChooser chooser = new JFileChooser();
		JPanel accessory = new JPanel(new BorderLayout());
		accessory.add(options, BorderLayout.NORTH);
		chooser.setAccessory(accessory);
		int answer = save ? chooser.showSaveDialog(SwingUtilities.getRoot(tree)) : chooser.showOpenDialog(SwingUtilities.getRoot(tree));
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}
}
