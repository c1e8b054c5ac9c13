/*
 * Hosts a folder list and a file list for a selected project or folder node, and routes mouse,
 * key, clipboard and drag-and-drop input on their items. select stores the current object and runs
 * refreshTask through the owning FileBrowserPanel. refreshItems then detaches item listeners,
 * gathers folder and file nodes for that object and hands them to a RefreshTask on the Swing event
 * queue. Selection of a single item view is held in selectionModel, while currentObject says which
 * project or node the lists show.
 */
package app.browser;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.TooManyListenersException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import app.config2.PlatformFlags;
import app.filebrowser.FileSelections;
import app.filebrowser.FileTransferHandler;
import app.filebrowser.TreeItemBundle;
import app.filter.ElementFilter;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.panes.SectionPane;
import app.panes.ElementWrapper;
import app.panes.EventHandler;
import app.panes.HistoryPane;
import app.panes.MouseContext;
import app.panes.RevisionTableBase;
import app.panes.TextCellRenderer;
import app.project.Project2;
import app.sync2.CopyMode;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

public class BrowserPane extends SectionPane { 
	
	static final String REFRESH_LISTS_EVENT = "afterRefreshListPanesUI";
	
	/**
	 * Owning panel; it supplies the project, the folder model and the selected folders and files,
	 * and runs refresh work on the UI thread.
	 */
	final FileBrowserPanel context;
	
	private final Runnable refreshTask;
	
	/**
	 * A Project2 or FileNode whose contents the lists show; null or any other type gives null
	 * lists on refresh.
	 */
	Object currentObject = null;
	
	FolderListPanel folderPane;
	FileListPane fileListPane;
	
	/**
	 * Receives press and release events from item views before the selection is updated; it is
	 * built around the panel's mouse handler.
	 */
	final EventHandler pressHandler;
	
	
	public BrowserPane(FileBrowserPanel context) {
		this.context = context;
		this.refreshTask = createRefreshTask();
		pressHandler = createPressHandler();
		// The transfer handler is set before registerDropTarget because setting a TransferHandler
		// on a Swing component installs the drop target that registerDropTarget adds its listener
		// to.
		setTransferHandler(createTransfer());
		registerDropTarget();
		addMouseListener(createMouseHandler());
		setupBindings();
	}

	private void setupBindings() {
		installActions();
		installKeyBindings();
	}

	private void installKeyBindings() {
		// These bindings apply whenever the window has focus. Each keystroke maps to the action's
		// NAME, which installActions also uses as the action-map key, so ctrl V reaches the
		// wrapped paste action.
		InputMap im = getInputMap(WHEN_IN_FOCUSED_WINDOW);
		im.put(KeyStroke.getKeyStroke("ctrl X"),    TransferHandler.getCutAction().getValue(Action.NAME));
		im.put(KeyStroke.getKeyStroke("ctrl C"),   TransferHandler.getCopyAction().getValue(Action.NAME));
		im.put(KeyStroke.getKeyStroke("ctrl V"),  TransferHandler.getPasteAction().getValue(Action.NAME));
	}


	private void installActions() {
		ActionMap am = getActionMap();
		putAction(am, TransferHandler.getCutAction());
		putAction(am, TransferHandler.getCopyAction());
		// Only paste is wrapped, so running it also sets actionFired.
		putAction(am, wrapAction(TransferHandler.getPasteAction()));
	}


	/**
	 * Set by DelegatingAction each time the bound paste runs; nothing in this class resets it.
	 */
	boolean actionFired = false;

	private Action wrapAction(Action action) {
		return new DelegatingAction(this, (String) action.getValue(Action.NAME), action);
	}


	private static void putAction(ActionMap am, Action action) {
		am.put(action.getValue(Action.NAME), action);
	}


	private MouseAdapter createMouseHandler() {
		return new PaneMouseHandler2(this);
	}
	void clearSelection() {
		// Clears the item selection without a repaint or an event.
		selectComponent(null, false, false);
	}


	private EventHandler createPressHandler() {
		return  new PaneEventHandler(this, context.getMouseHandler());
	}


	private void registerDropTarget() {
		try {
			// Adds a listener to the drop target installed by the transfer handler.
			getDropTarget().addDropTargetListener(new PaneDropTargetListener(this));
		}
		catch (TooManyListenersException e) {
		}
	}

	/**
	 * Finds the item view under a point given in this pane's coordinates. It descends into the
	 * ElementWrapper there and then into its folder or file list, converting the point into each
	 * child's coordinates, and returns null outside an item.
	 */
	RevisionTableBase itemAt(Point local) {
		RevisionTableBase comp = null;
		Component windowManager = getComponentAt(local);
		if (windowManager instanceof ElementWrapper) {
			Component selectedComponent = windowManager.getComponentAt(SwingUtilities.convertPoint(this, local, windowManager));
			if (selectedComponent instanceof FolderListPanel) {
				comp = (
					(FolderListPanel)selectedComponent
					).itemAt(SwingUtilities.convertPoint(this, local, selectedComponent));
			}
			else if (selectedComponent instanceof FileListPane) {
				comp = ((FileListPane)selectedComponent).itemAt(SwingUtilities.convertPoint(this, local, selectedComponent));
			}
		}
		return comp;
	}


	private FileTransferHandler createTransfer() {
		return new FileDropHandler2(this);
	}


	/**
	 * Hands the dropped files and their copy mode to a new PaneDropHandler for this pane.
	 */
	protected void openFiles(File[] his, CopyMode mode) {
		PaneDropHandler handler =  new PaneDropHandler(this);
		handler.addFiles(his, mode);
	}

	/**
	 * Directories go to the folder list and plain files to the file list; null is ignored.
	 */
	void selectItem(FileNode file) {
		if (file != null) {
			if (file.isDirectory()) {
				addFolder(file);
			}
			else {
				showItemView(file);
			}
		}
	}

	/**
	 * Target folder for a new item: a selected directory itself, the parent of a selected file, or
	 * resolveTarget when nothing is selected.
	 */
	Node2 selectedTarget() {
		Node2 parent = null;
		FileNode info = selectedItem();
		if (info != null) {
			parent = info.isDirectory() 
			? (Node2)info 
			: info.getParent();
		}
		else {
			parent = resolveTarget();
		}
		return parent;
	}


	/**
	 * Falls back to the panel's folder model when the shown object is not a FileNode, for example
	 * a Project2.
	 */
	final Node2 resolveTarget() {
		Node2 parent;
		if (currentObject instanceof FileNode) {
			parent = (FileNode)this.currentObject;
		}
		else {
			parent = currentContext();
		}
		return parent;
	}


	TreeItemBundle selectionInfo() {
		return TreeItemBundle.of(selectedItem());
	}

	/**
	 * Node of the selected view, or null when nothing is selected or the selection is not a
	 * TreeController.
	 */
	FileNode selectedItem() {
		FileNode elem = null;
		RevisionTableBase entry =selectedComponent();
		if (entry instanceof TreeController) {
			elem = ((TreeController)entry).getNode();
		}
		return elem;
	}


	private Runnable createRefreshTask() {
		return new PanelRunnable(this);
	}


	/**
	 * Shows the popup of the item view that raised the event; other sources are ignored.
	 */
	void dispatchMouse(MouseEvent context) {
		final Object source = context.getSource();
		if (source instanceof RevisionTableBase) {
			((RevisionTableBase)source).showPopup(context);
		}
	}


	public void setSelectedObject(Object node) {
		// Compares by reference, so selecting the same object again does nothing; reselect
		// bypasses this check.
		if (node != this.currentObject)
			select(node);						
	}


	void selectOnPress(MouseEvent context) {
		final Object source = context.getSource();
		if (source instanceof RevisionTableBase) {
			RevisionTableBase selected = (RevisionTableBase)source; 
			// Updates the selection model first, then reports the pressed view to the panel as a
			// Component.
			updateSelection(selected);
			this.context.onSelectionObject((Component)selected);
		}
	}


	void onKeyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// Only F2 and Delete are handled, and each acts only when the event source is a
		// TreeController.
		switch( keyCode ) { 
			case KeyEvent.VK_F2 : renameSelected(e);
				break;
			
			case KeyEvent.VK_DELETE : deleteSelected(e);
				break;			
			}
	}


	private void deleteSelected(KeyEvent e) {
		final Object source = e.getSource();
		if (source instanceof TreeController) {
			((TreeController)source).collapse();
		}
	}


	private void renameSelected(KeyEvent e) {
		final Object source = e.getSource();
		if (source instanceof TreeController) {
			((TreeController)source).refresh();
		}
	}

	/**
	 * Single listener instances shared by all items, so detaching removes exactly the instances
	 * that were attached to each item.
	 */
	private final MouseMotionListener motionListener = new DragListener(this);
	private final KeyListener keyListener = new KeyHandler(this);
	private final MouseListener mouseListener = new PaneMouseHandler(this);

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	public boolean isFrozen() {
		return frozen;
	}

	/**
	 * Optional; notifyItemChanged does nothing while it is null.
	 */
	private FileSelectionHandler listener = null;
	/**
	 * While true, select ignores every call, so currentObject stays unchanged.
	 */
	private boolean frozen = false;

	public void setListener(FileSelectionHandler listener) {
		this.listener = listener;
	}

	void notifyItemChanged(FileNode item) {
		if (this.listener != null) {
			this.listener.onFileSelected(item);
		}				
	}


	private void updateSelection(RevisionTableBase clicked) {
		this.selectionModel.handleClick(clicked);
	}


	void refreshItems() {
		// Listeners come off the current item views before new lists are gathered;
		// attachMouseListeners is the matching call.
		detachMouseListeners();	
		FileNode[] tmpDirs = null, 
			tmpFiles = null;
		if (currentObject != null) {
			// For a project the lists come from the panel's selections; for a FileNode its sorted
			// children are split into folders and files.
			if (this.currentObject instanceof Project2) {
				tmpDirs = context.getSelectedFolders();
				// For a project, selected folders go into tmpDirs and selected file
				// nodes into tmpFiles.
				tmpFiles = context.getSelectedFileNodes();
			}
			else if (this.currentObject instanceof FileNode) {
				FileNode[] trg = ((FileNode)this.currentObject).getSortedChildren();
				tmpDirs = FileSelections.retainFolders(trg);
				tmpFiles = FileSelections.retainFiles(trg);
			}
		}
		// Null arrays are passed when currentObject is null or of neither type.
		publishItems(tmpDirs, tmpFiles);
	}


	final void attachMouseListeners() {
		for (ElementWrapper elem : getWrappers()) {
			attachItemListeners(elem.getPane());
		}
	}

	private void detachMouseListeners() {
		for (ElementWrapper elem : getWrappers()) {
			detachItemListeners(elem.getPane());
		}
	}


	private void attachItemListeners(HistoryPane pane) {
		RevisionTableBase[] items = pane.getEntries();
		if (items != null && items.length > 0) {
			// Motion and key listeners are added only when PlatformFlags enables item dragging;
			// the mouse listener is always added.
			boolean enableDrag = isMouseDragEnabled();
			for (RevisionTableBase item : items) {
				Component comp = (Component) item;
				comp.addMouseListener(this.mouseListener);
				if (enableDrag) {
					comp.addMouseMotionListener(this.motionListener);
					comp.addKeyListener(this.keyListener);
				}				
			}
		}
	}


	private boolean isMouseDragEnabled() {
		return PlatformFlags.itemDragEnabled;
	}


	private void detachItemListeners(HistoryPane pane) {
		RevisionTableBase[] items = pane.getEntries();
		if (items != null && items.length > 0) {
			// Reads the same flag as attachItemListeners, so removal mirrors what was added.
			boolean enableDrag = isMouseDragEnabled();
			for (RevisionTableBase item : items) {
				Component comp = (Component) item;
				comp.removeMouseListener(this.mouseListener);
				if (enableDrag) {
					comp.removeMouseMotionListener(this.motionListener);
					comp.removeKeyListener(this.keyListener);
				}				
			}			
		}
	}



	private void publishItems(FileNode[] dirList, FileNode[] fileList) {
		Runnable task =  new RefreshTask(this, dirList, fileList);
		// Deferred to the Swing event queue, so the lists change on the event thread after this
		// call returns.
		SwingUtilities.invokeLater(task);
	}


	void updateFromEvent(ElementFilter opt) {
		for (ElementWrapper n : getWrappers()) {
			n.updateFilter(opt);
		}
	}

	/**
	 * Builds the folder wrapper first and the file wrapper second. It also assigns folderPane and
	 * fileListPane, which select, setHeader and the other delegating methods need to be non-null.
	 */
	protected ElementWrapper[] createWrappers() {
		ElementWrapper[] result = 
			
			new ElementWrapper[] {
				createFolderHandler(), createFileHandler()
				};
		for (ElementWrapper elem : result) {
			elem.setHost(this);
		}
		return result;
	}


	private ElementWrapper createFolderHandler() {
		folderPane = new FolderListPanel(this);
		return new ElementWrapper(folderPane);
	}


	private ElementWrapper createFileHandler() {
		fileListPane = new FileListPane(this); 
		return new ElementWrapper(fileListPane);
	}


	public void select(Object selection) {
		// When frozen the call is dropped. Otherwise the folder pane is expanded and the file list
		// is flagged so its next update merges existing views instead of replacing them, and then
		// refreshTask runs on the UI thread.
		if (!frozen) {
			folderPane.setExpanded(true);
			fileListPane.setPendingRefresh(true);
			this.currentObject = selection;
			this.context.runInUiThread(refreshTask);
		}			
	}

	/**
	 * Controls UI selection
	 */
	private final TextCellRenderer selectionModel = 
		createSelectionModel();

	/**
	 * Set only by markDirty in this class.
	 */
	boolean dirty = false;


	private TextCellRenderer createSelectionModel() {
		return new PaneComponentHandler(this);
	}


	public static final String FOLDER_CREATED = "folderCreated";
	public static final String FOLDER_ADDED = "folderAdded";


	public RevisionTableBase selectedComponent() {
		return selectionModel.getSelected();
	}


	public void selectComponent(RevisionTableBase component, boolean repaint, boolean fireEvent) {
		this.selectionModel.setSelected(component, repaint, fireEvent);
	}


	/**
	 * Applies the filter to both lists, then revalidates and repaints this pane so visibility
	 * changes show.
	 */
	public void setHeader(ElementFilter options) {
		folderPane.updateVisibility(options);
		fileListPane.updateItems(options);
		revalidate();
		repaint();
	}


	public void showItemView(FileNode file) {
		fileListPane.showItem(file);
	}


	public void addFolder(FileNode dir) {
		folderPane.selectFile(dir);
	}


	FileRepository currentContext() {
		return this.context.getSelectedFolderModel();
	}


	Project2 currentFilter() {
		return this.context.getProject();
	}


	TeamworkManager currentSorter() {
		return this.context.getProjectInfo();
	}


	ProjectItem currentOptions() {
		return this.context.getFileModel();
	}

	public void showContextMenu(FileNode target, MouseEvent e) {
		FileTransferAction menu = new FileTransferAction(this, target, this);
		menu.show(e.getComponent(), e.getX(), e.getY());
	}


	/**
	 * Path of the current project, as reported by the session of the panel's project info.
	 */
	String describeTarget() {
		return currentSorter().getSession().getProjectPath(currentFilter());
	}


	Component rootWindow() {
		return SwingUtilities.getRoot(this);
	}


	/**
	 * Drag handling for items is delegated entirely to the folder list.
	 */
	public boolean dispatchTo(boolean leftButton, Component comp, MouseEvent e) {
		return folderPane.handleDrag(leftButton, comp, e);
	}


	protected boolean handleMouse(MouseEvent e, MouseContext ctx) {
		return folderPane.handleDrop(e, ctx);
	}

	public void startRename(FileNode file) {
		new FileOpenAction(this, file).execute();		
	}


	public void startCopy(FileNode file) {
		new ElementTreeHandler(this, file).execute();
	}

	/**
	 * Calls select directly, so the lists refresh even for an unchanged object unless the pane is
	 * frozen.
	 */
	public void reselect() {
		select(currentObject);
	}


	public void clearFolders() {
		folderPane.reload();
	}


	public void refreshFolders() {
		folderPane.reload();
	}


	public boolean isFolderPaneVisible() {
		return folderPane.isVisible();
	}


	public boolean isFilePaneVisible() {
		return fileListPane.isVisible();
	}


	public void clearAll() {
		folderPane.clear();
		fileListPane.reset();
	}


	public void updateFolder(FileNode filter) {
		this.folderPane.setPendingFile(filter);
	}


	public void setPendingItem(FileNode file) {
		this.fileListPane.setPendingItem(file);
	}


	public void markDirty() {
		this.dirty = true;
	}
}
