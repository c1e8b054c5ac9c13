package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import app.components.ChildFactory;
import app.components.LocationNode;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.FileSelections;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

/**
 * A tree node for a project or folder. It listens to its own file for name, child and action
 * changes, and to each child folder for action changes while bound.
 */
public class FolderNode extends LocationNode {

	private final TeamworkManager options;
	private FileRepository folderModel;
	private ProjectItem folderState;

	public FolderNode(Object node, ChildFactory creator, int icon, TeamworkManager manager) {
		super(node, creator, icon);
		this.options = manager;
		attachNameListener();
		attachActionListener();
		attachChildListeners();
	}

	/**
	 * Removes all event listeners.
	 * 
	 */
	@Override
	public void unbindListeners() {
		// Each listener removed here is one added in the constructor. The remove calls drop every
		// property name the listener was registered under.
		super.unbindListeners();
		detachNameListener();
		detachActionListener();
		detachChildListeners();
	}

	private void attachChildListeners() {
		FileNode folder = getFile();
		if (folder != null) {
			folder.addPropertyChangeListener("childAdded", childListener);
			folder.addPropertyChangeListener("childRemoved", childListener);
		}
	}

	private void detachChildListeners() {
		FileNode folder = getFile();
		if (folder != null) {
			folder.removePropertyChangeListener(childListener);
		}
	}

	private final PropertyChangeListener childListener = new ChildrenChangeListener(this);

	private final PropertyChangeListener actionListener = new ActionAddedRelay(this);

	/**
	 * Runs on a child's action event. Only a child carrying the 'D' action is moved, and it is
	 * moved relative to this node.
	 */
	void onActionAdded(PropertyChangeEvent evt) {
		Object newValue = evt.getSource();
		if (newValue instanceof FileNode) {
			// The file is taken from the event source, not from the event's new value.
			final FileNode file = ((FileNode) newValue);
			if (file.hasAction('D')) {
				notifyActionAdded(file, this);
			}
		}
	}

	@Override
	protected void bindNode() {
		super.bindNode();
		attachActionListeners();
	}

	private void attachActionListeners() {
		// Listeners are attached only when the node is not yet bound, so a second bind does not
		// register them twice.
		if (!isBound()) {
			Iterator children = getChildren();
			if (children != null && children.hasNext()) {
				do {
					Object childFile = children.next();
					if (childFile instanceof FileNode) {
						((FileNode) childFile).addPropertyChangeListener("actonAdded", actionListener);
					}
				} while (children.hasNext());
			}
		}
	}

	@Override
	protected void unbindNode() {
		// Child listeners are removed before the superclass unbinds, while getChildren still
		// returns the same children.
		detachActionListeners();
		super.unbindNode();
	}

	private void detachActionListeners() {
		Iterator children = getChildren();
		if (children != null && children.hasNext()) {
			do {
				Object childFile = children.next();
				if (childFile instanceof FileNode) {
					((FileNode) childFile).removePropertyChangeListener(actionListener);
				}
			} while (children.hasNext());
		}
	}

	private void attachActionListener() {
		FileNode folder = getFile();
		if (folder != null) {
			folder.addPropertyChangeListener("actonAdded", actionAddedListener);
		}
	}

	private void detachActionListener() {
		FileNode folder = getFile();
		if (folder != null) {
			folder.removePropertyChangeListener(actionAddedListener);
		}
	}

	private final PropertyChangeListener actionAddedListener = createActionAddedListener();

	private PropertyChangeListener createActionAddedListener() {
		return new ActionAddedHandler(this);
	}

	/**
	 * Moving an item changes Swing state, so a call from another thread is re-posted to the event
	 * thread and then runs this same method there.
	 */
	void notifyActionAdded(FileNode item, LocationNode parentLocation) {
		if (SwingUtilities.isEventDispatchThread()) {
			getPane().moveItem(item, parentLocation);
		} else {
			SwingUtilities.invokeLater(new NotifyActionAddedRunnable(this, item, parentLocation));
		}
	}

	private void attachNameListener() {
		FileNode folder = getFile();
		if (folder != null) {
			folder.addPropertyChangeListener("name", nameListener);
		}
	}

	private void detachNameListener() {
		FileNode folder = getFile();
		if (folder != null) {
			folder.removePropertyChangeListener(nameListener);
		}
	}

	private final PropertyChangeListener nameListener = createNameListener();

	private PropertyChangeListener createNameListener() {
		return new NameChangeListener(this);
	}

	/**
	 * Refreshes the node's folder.
	 * 
	 */
	void refresh() {
		// Removing the children first makes the component rebuild them from the renamed folder.
		removeChildren();
		getComponent().onFolderChanged(this);
	}

	protected LocationNode createChild(Object value, ChildFactory creator, int icon) {
		return new FolderNode(value, creator, icon, options);
	}

	/**
	 * Creates a label for the specified value.
	 * 
	 * @param value node value
	 * @return label for specified value
	 */
	protected String getLabel(Object value) {
		// Returns null for anything that is neither a project nor a file.
		String label = null;

		if (value instanceof Project2) {
			Project2 branch = (Project2) value;
			label = branch.getName();
		} else if (value instanceof FileNode) {
			FileNode file = (FileNode) value;
			label = file.getName();
		}
		return label;
	}

	/**
	 * Returns a value of the specified object.
	 * 
	 * @param value specified object
	 * @return value of the object
	 */
	protected Object getValue(Object value) {
		Object itemValue = null;
		if (value instanceof Project2) {
			itemValue = value;
		} else if (value instanceof FileNode) {
			FileNode node2 = (FileNode) value;
			// A file node is keyed by its id and a project by itself. Any other value gives null.
			itemValue = node2.getId();
		}
		return itemValue;
	}

	/**
	 * Returns children of the node.
	 * 
	 * @return iterator for children of the node
	 */
	protected Iterator getChildren() {
		Iterator<Object> childIterator = null;
		Object obj = getObject();
		if (obj instanceof Project2) {
			Project2 model = (Project2) obj;
			childIterator = loadChildren(model);
		} else if (obj instanceof FileNode) {
			FileNode directory = (FileNode) obj;
			childIterator = childIteratorOf(directory);
		}
		return childIterator;
	}

	/**
	 * Iterates children of the folder.
	 * 
	 * @param directory specified folder
	 * @return iterator for child files
	 */
	private static Iterator childIteratorOf(FileNode directory) {
		FileNode[] children = directory.getChildren();
		Iterator iterator = iteratorFor(children);

		return iterator;
	}

	private FolderLoader loader = null;

	/**
	 * Loads children of the project.
	 * 
	 * @param model specified project
	 * @return an iterator for child files
	 */
	private Iterator loadChildren(Project2 model) {
		// The project is loaded once, and the result is cached until reset clears the loader.
		// Later calls reuse the files already loaded.
		if (loader == null) {
			loader = new FolderLoader(model, options, getComponent(), null);
			// This run call is synchronous, so the model and state can be read straight after it.
			loader.run();
			folderModel = loader.getFolderModel();
			folderState = loader.getStateValue();
			FileListBase fileList = getPane();
			fileList.setModel(folderModel);
			fileList.firePrepareEvent();
		}
		FileNode[] children = loadedFiles();
		Iterator iterator = iteratorFor(children);

		return iterator;
	}

	/**
	 * A link to the tree component.
	 * 
	 * @return the component for the tree
	 */
	FileListBase getPane() {
		return (FileListBase) getComponent();
	}

	private FileNode[] loadedFiles() {
		// Returns null when the loader resolved no model. sortItems and retainFolders then receive
		// that null.
		if (loader == null) {
			FileNode folder = getFile();
			return folder != null ? FileSelections.sortItems(folder.getChildren()) : null;
		}
		return FileSelections.sortItems(loader.getFiles());
	}

	/**
	 * Returns an iterator for the specified array of files.
	 * 
	 * @param parentFiles an array of files
	 * @return an iterator for specified files
	 */
	private static Iterator iteratorFor(FileNode[] parentFiles) {
		// Only folders become tree children. Plain files are listed through getChildFiles instead.
		FileNode[] childFolders = FileSelections.retainFolders(parentFiles);
		FileNode[] sortedFiles = FileSelections.sortItems(childFolders);
		Iterator iterator = iteratorOrEmpty(sortedFiles);

		return iterator;
	}

	/**
	 * Returns files iterator or an empty iterator if not available.
	 * 
	 * @param childFolders array of files
	 * @return iterator of empty iterator
	 */
	private static Iterator<? extends Object> iteratorOrEmpty(FileNode[] childFolders) {
		Iterator<? extends Object> iterator;
		// A null array and an empty one both give the shared empty iterator.
		if (childFolders == null || childFolders.length <= 0) {
			iterator = Collections.emptyIterator();
		} else {
			iterator = java.util.Arrays.asList(childFolders).iterator();
		}
		return iterator;
	}

	/**
	 * Returns true if node value is a file.
	 * 
	 * @param value specified node value
	 * @return true if node value is a file
	 */
	protected boolean isFile(Object value) {
		return value instanceof FileNode;
	}

	/**
	 * Gets loaded child folders of this folder.
	 * 
	 * @return array of child folders
	 */
	public FileNode[] getChildDirs() {
		// Without a loader, a folder node uses its own file's children and a project gives null.
		return FileSelections.retainFolders(loadedFiles());
	}

	/**
	 * Gets loaded child files of this folder.
	 * 
	 * @return array of child files
	 */
	public FileNode[] getChildFiles() {
		return FileSelections.retainFiles(loadedFiles());
	}

	/**
	 * Returns this node file.
	 * 
	 * @return this node file
	 */
	public FileNode getFile() {
		FileNode file = null;
		Object value = getObject();
		if (value instanceof FileNode) {
			file = (FileNode) value;
		}
		return file;
	}

	/**
	 * Gets this node model.
	 * 
	 * @return this node model
	 */
	public FileRepository getModel() {
		return folderModel;
	}

	/**
	 * Gets state of this folder node.
	 * 
	 * @return the state resolved by the loader
	 */
	public ProjectItem getState() {
		return folderState;
	}

	/**
	 * Runs the file action for this node's file.
	 * 
	 */
	public void openSelected() {
		Object value = getObject();
		if (value instanceof FileNode) {
			FileNode file = (FileNode) value;
			runFileAction(file);
		}
	}

	/**
	 * Runs the file action task for the specified file.
	 * 
	 * @param file specified file
	 */
	private void runFileAction(FileNode file) {
		new FileActionTask(this, file).execute();
	}

	public void onClose() {
	}

	/**
	 * Resets the loader's cache.
	 * 
	 */
	public void reset() {
		// Does nothing when nothing has been loaded. Otherwise the next getChildren loads the
		// project again.
		if (loader != null) {
			loader = null;
			invalidate();
		}
	}
}
