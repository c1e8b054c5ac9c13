package v.workbench;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import app.diagram11.MainWindow;
import app.dialog.Dialogs;
import app.listener2.SelectionListener;
import app.model.ModelElement3;
import app.project.Project2;
import app.util.Logger;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.ToolItem2;
import ui.panes.PaneFactory;
import v.project.ProjectHost;

/**
 * The workbench's action registry: the project commands of the File menu and tool bar (New Project
 * "a1", Open Project "b1", Save Project "b3", Save Project as "b4", Close Project "b7") act on the
 * workbench's project host; the layout, perspective and other ids go to the panes' registry. After
 * each command the model tree shows the project held (its name, then its root elements) and the
 * commands' menu entries take their state again.
 */
public class WorkbenchActions implements ActionRegistry {

	/** The extension of the project files the open and save dialogs offer. */
	public static final String PROJECT_EXTENSION = "vpp";

	private final PaneFactory panes = new PaneFactory();
	private final Map<String, ProjectCommand> commands = new LinkedHashMap<String, ProjectCommand>();
	private final JTree modelTree;
	private MainWindow window;
	private ProjectHost host;

	/** @param modelTree the model tree pane's tree, which shows the project held */
	public WorkbenchActions(JTree modelTree) {
		this.modelTree = modelTree;
		commands.put("a1", new ProjectCommand("a1", false) {
			void run() {
				host.newProject(true);
			}
		});
		commands.put("b1", new ProjectCommand("b1", false) {
			void run() {
				File file = choose(false);
				if (file != null && !host.openProject(file.getPath(), true)) {
					Dialogs.showMessage(window, "Not a project file: " + file.getPath());
				}
			}
		});
		commands.put("b3", new ProjectCommand("b3", true) {
			void run() {
				save(getProject().getFile());
			}
		});
		commands.put("b4", new ProjectCommand("b4", true) {
			void run() {
				save(null);
			}
		});
		commands.put("b7", new ProjectCommand("b7", true) {
			void run() {
				getProject().closeProject();
			}
		});
	}

	/** Builds the panes' actions for the window and the project host whose dialogs belong to it. */
	public void initialize(MainWindow window) {
		this.window = window;
		panes.initialize(window);
		host = new ProjectHost(0, window);
	}

	public ProjectHost getHost() {
		return host;
	}

	public Item getItem(String id) {
		Item command = commands.get(id);
		return command != null ? command : panes.getItem(id);
	}

	/** The project the workbench holds, or null once it was closed. */
	public Project2 getProject() {
		Project2 project = host == null ? null : host.getProject();
		return project != null && project.isOpen() ? project : null;
	}

	public SelectionListener getSelectionListener() {
		return panes.getSelectionListener();
	}

	/** Shows the project held in the model tree and refreshes the commands' state. */
	public void refresh() {
		Project2 project = getProject();
		DefaultMutableTreeNode root = null;
		if (project != null) {
			root = new DefaultMutableTreeNode(project.getName());
			for (Iterator it = project.getRepository().rootIterator(); it.hasNext();) {
				root.add(new DefaultMutableTreeNode(((ModelElement3) it.next()).getName()));
			}
		}
		modelTree.setModel(new DefaultTreeModel(root));
		for (ProjectCommand command : commands.values()) {
			command.notifyUpdate();
		}
	}

	/** Saves to the file, or to the one the user chooses where it is null; false when not saved. */
	boolean save(File file) {
		if (file == null) {
			file = choose(true);
		}
		if (file == null) {
			return false;
		}
		if (file.getName().indexOf('.') < 0) {
			file = new File(file.getParentFile(), file.getName() + "." + PROJECT_EXTENSION);
		}
		return getProject().saveAs(file);
	}

	private File choose(boolean save) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Project files (*." + PROJECT_EXTENSION + ")", PROJECT_EXTENSION));
		int answer = save ? chooser.showSaveDialog(window) : chooser.showOpenDialog(window);
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/** A project command: enabled while a project is open where it needs one. */
	abstract class ProjectCommand extends ToolItem2 {

		private final String id;
		private final boolean needsProject;

		ProjectCommand(String id, boolean needsProject) {
			this.id = id;
			this.needsProject = needsProject;
		}

		abstract void run();

		public void activate() {
			try {
				run();
			} catch (RuntimeException e) {
				Logger.error(e);
			}
			WorkbenchActions.this.refresh();
		}

		public boolean isEnabled() {
			return !needsProject || getProject() != null;
		}

		public String getId() {
			return id;
		}
	}
}
