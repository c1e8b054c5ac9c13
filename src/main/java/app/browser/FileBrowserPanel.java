/*
 * Two-card panel that shows a team file tree beside a folder/file list, or a message card when the
 * explorer state is disabled or no repository is selected. The tree drives the list: selection
 * changes, drag-and-drop moves, repository init and folder events come back through small listener
 * classes, and this panel then reselects or refreshes the BrowserPane. On dispose, rememberState
 * writes a static RestoreState, which the next instance reads in its constructor and in a host
 * init task. The panel also tracks its ancestor window, so that a return of focus triggers a
 * delayed reload.
 */
package app.browser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.dependents.Callback;
import app.dependents.ExplorerEvents;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.sync2.TeamworkManager;
import app.diagram.Diagram2;
import teamwork.ui.ProjectItem;
import app.util.UiScale;
import app.project.Project2;
import app.filter.FilterField;
import app.mouse.MouseTarget;
import app.styles.ScrollPaneStyles;
import app.util.NameComparer;
import app.explorer.BaseFilePanel;
import app.explorer.BaseMouseHandler;
import app.explorer.ExplorerHost;
import app.explorer.ItemState;
import app.explorer.LayoutGaps;
import app.explorer.Page;
import app.explorer.PanelContent;
import app.explorer.ListComponent;

public class FileBrowserPanel extends BaseFilePanel implements FileSelectionHandler, PanelContent {
   private static final String NOT_SUPPORTED_CARD = "NotSupportUI";
   private static final String NORMAL_CARD = "NormalUI";
   /**
    * Shared by all instances. rememberState overwrites it, restoreState and SelectionRestorer read
    * it, and SelectionRestorer applies it only when the project key matches.
    */
   static RestoreState lastState = null;
   JPanel leftPanel;
   FileListBase fileTree;
   private JScrollPane treeScroll;
   BrowserPane folderList;
   private JScrollPane folderScroll;
   private final TeamworkManager projectInfo;
   private JComponent cardContent;
   private final Callback refreshListener;
   private final PropertyChangeListener changeListener = new ModelChangeListener(this);
   /**
    * The tree's current object as last seen by onFileSelectionChanged. When it is a FileNode,
    * changeListener is registered on it for child events, and it must be unregistered before this
    * field changes.
    */
   private Object currentNode;
   private JLabel messageLabel;
   public static final String FILES_TITLE = "Files";
   private static final String EMPTY_TEXT = "<No folders or files>";
   ValueIndexPair pendingSelection = null;
   /**
    * The window that currently holds windowListener. setActiveWindow keeps this field in step, so
    * the listener sits on at most one window.
    */
   Window activeWindow = null;
   private final WindowListener windowListener = new WindowFocusAdapter(this);
   private final BaseMouseHandler mouseHandler = new MouseHandler(this);

   /**
    * The order matters. createNormalPanel assigns fileTree and folderList, so the selection
    * listener and restoreState can only follow it. The explorer-state listener is registered last
    * and is removed in dispose.
    */
   public FileBrowserPanel(ExplorerHost host, Project2 project, Diagram2 diagram, TeamworkManager projectInfo) {
      super(host, project, diagram);
      this.projectInfo = projectInfo;
      this.setLayout(new CardLayout());
      this.add("NotSupportUI", this.createMessagePanel());
      this.add("NormalUI", this.createNormalPanel());
      this.fileTree.addListSelectionListener(this.createSelectionListener());
      host.addInitTask(this.createRestoreTask());
      this.restoreState();
      this.refreshListener = this.createModelListener();
      ExplorerEvents.getInstance().getExplorerState().addListener(this.refreshListener);
   }

   private Callback createModelListener() {
      return new VisibilityListener(this);
   }

   /**
    * True when the shared explorer state is enabled. updateCard and VisibilityListener use it to
    * choose between the message card and the normal card.
    */
   static boolean isSupported() {
      return ExplorerEvents.getInstance().getExplorerState().isEnabled();
   }

   private Component createNormalPanel() {
      this.cardContent = new LayoutPanel(this);
      // The layout is null because LayoutPanel overrides doLayout to set bounds itself: first the
      // tree panel, then layoutSplit for the folder list.
      this.cardContent.setLayout(null);
      this.initTreePanel();
      this.initFolderPanel();
      return this.cardContent;
   }

   private void restoreState() {
      if (lastState != null) {
         if (lastState.folderPaneVisible) {
            this.folderList.clearFolders();
         }

         if (lastState.filePaneVisible) {
            this.folderList.refreshFolders();
         }
      }

   }

   private void initTreePanel() {
      this.treeScroll = new JScrollPane(this.fileTree = this.createFileTree());
      this.treeScroll.setBorder(null);
      this.cardContent.add(this.leftPanel = new JPanel());
      this.leftPanel.setLayout(new BorderLayout());
      this.leftPanel.add("North", this.createToolbar());
      this.leftPanel.add("Center", this.treeScroll);
   }

   private FileListBase createFileTree() {
      FileListBase tree = new TeamFileTree(this, this.getProject(), this, this.projectInfo);
      tree.addPropertyChangeListener("fileRepositoryInited", this.createInitListener());
      this.addDragListeners(tree);
      return tree;
   }

   private void addDragListeners(FileListBase tree) {
      PropertyChangeListener listener = this.createDragListener();
      tree.addPropertyChangeListener("prepareMoveFilesForDragAndDrop", listener);
      tree.addPropertyChangeListener("postMoveFilesForDragAndDrop", listener);
   }

   private PropertyChangeListener createDragListener() {
      return new DragDropListener(this);
   }

   private PropertyChangeListener createInitListener() {
      return new RepositoryInitListener(this);
   }

   /**
    * Shows the message card when the state is disabled or the tree has no current folder,
    * otherwise the normal card with a cleared label. Example: enabled with a null repository shows
    * "not supported for this project", and disabled shows "not available".
    */
   void updateCard() {
      boolean supported = isSupported();
      FileRepository repository = this.getSelectedFolderModel();
      boolean showMessage = !supported || repository == null;
      ((CardLayout)this.getLayout()).show(this, showMessage ? "NotSupportUI" : "NormalUI");
      if (showMessage) {
         this.messageLabel.setText(supported ? Translator.translate("Teamwork file is not supported for this project") : Translator.translate("Teamwork file is not available"));
      } else {
         this.messageLabel.setText((String)null);
      }

      this.revalidate();
      this.repaint();
   }

   private Component createToolbar() {
      return new ActionBarAdapter(this, this.fileTree);
   }

   void reloadFiles() {
      this.fileTree.refreshSelection();
   }

   void refreshFileList() {
      this.fileTree.openSelected();
   }

   FileRepository getSelectedFolderModel() {
      return this.fileTree.getCurrentFolder();
   }

   void resetFileTree() {
      this.fileTree.deleteSelected();
   }

   Node2 getCurrentNodeModel() {
      return this.fileTree.getSelectedNode();
   }

   /**
    * Freezes the folder list while the tree runs renameSelected. The earlier frozen flag is
    * restored even if renameSelected throws, so any freeze a caller already set stays in force,
    * and then the list selection is re-synced.
    */
   void reloadKeepingSelection() {
      final boolean frozen = this.folderList.isFrozen();
      this.folderList.setFrozen(true);

      try {
         this.fileTree.renameSelected();
      } finally {
         this.folderList.setFrozen(frozen);
         this.restoreFolderSelection();
         this.refreshFolderList();
      }

   }

   /**
    * Re-applies the list's selected component. A FolderItemPanel's file goes to updateFolder, a
    * FileEntryView's node becomes the pending item, and any other component or null is ignored.
    */
   private void restoreFolderSelection() {
      ListComponent selected = this.folderList.selectedComponent();
      if (selected instanceof FolderItemPanel) {
         this.folderList.updateFolder(((FolderItemPanel)selected).getFile());
      } else if (selected instanceof FileEntryView) {
         this.folderList.setPendingItem(((FileEntryView)selected).getNode());
      }

   }

   void refreshFolderList() {
      this.folderList.select(this.fileTree.getCurrentObject());
   }

   private void initFolderPanel() {
      this.cardContent.add(this.folderScroll = new JScrollPane(this.folderList = new BrowserPane(this)));
      this.folderList.setListener(this);
      // FileAddAction and NewFolderAction fire events with these names. The folder-added listener
      // forwards them to the tree through onFolderAdded.
      this.folderList.addPropertyChangeListener("folderCreated", this.createFolderCreatedListener());
      this.folderList.addPropertyChangeListener("folderAdded", this.createFolderAddedListener());
      ScrollPaneStyles.apply(this.folderScroll);
   }

   private PropertyChangeListener createFolderAddedListener() {
      return new FolderAddedListener(this);
   }

   private PropertyChangeListener createFolderCreatedListener() {
      return new FolderCreatedListener(this);
   }

   private ListSelectionListener createSelectionListener() {
      return new SelectionChangeListener(this);
   }

   /**
    * Runs on every tree selection event but acts only when the current object changed by identity.
    * It moves the child listener to the new node, then mirrors the object into the folder list.
    * Reselecting the same node changes nothing.
    */
   void onFileSelectionChanged() {
      Object current = this.fileTree.getCurrentObject();
      if (current != this.currentNode) {
         // Removal must run while currentNode still holds the old node, or the old node keeps
         // notifying this panel.
         this.removeModelListener();
         this.currentNode = current;
         this.addModelListener();
         this.folderList.setSelectedObject(current);
      }

   }

   private void removeModelListener() {
      if (this.currentNode instanceof FileNode) {
         ((FileNode)this.currentNode).removePropertyChangeListener(this.changeListener);
      }

   }

   private void addModelListener() {
      if (this.currentNode instanceof FileNode) {
         FileNode node = (FileNode)this.currentNode;
         node.addPropertyChangeListener("childAdded", this.changeListener);
         node.addPropertyChangeListener("childRemoved", this.changeListener);
      }

   }

   private Runnable createRestoreTask() {
      return new SelectionRestorer(this);
   }

   /**
    * Returns null when no repository is selected, otherwise whatever the repository's getFile
    * gives.
    */
   FileNode findNode(String path) {
      FileNode node = null;
      FileRepository repository = this.getSelectedFolderModel();
      if (repository != null) {
         node = repository.getFile(path);
      }

      return node;
   }

   static float scaleFont(float size) {
      return UiScale.getInstance().scale(size);
   }

   private JComponent createMessagePanel() {
      this.messageLabel = new JLabel();
      this.messageLabel.setFont(this.messageLabel.getFont().deriveFont(scaleFont(20.0F)));
      this.messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
      this.messageLabel.setOpaque(true);
      return this.messageLabel;
   }

   // Places the folder list to the right of the tree panel, filling the remaining width.
   void layoutSplit(int width) {
      int left = this.leftPanel.getX() + this.leftPanel.getWidth() + LayoutGaps.SPLIT_GAP;
      int remaining = width - left;
      // Example: a tree panel at x 0 with width 200 and a gap of 5 puts the list at x 205. A width
      // of 600 leaves it 395 wide, and a width of 150 gives -55, which is clamped to 0.
      if (remaining < 0) {
         remaining = 0;
      }

      this.folderScroll.setBounds(left, this.leftPanel.getY(), remaining, this.leftPanel.getHeight());
   }

   public String getTitle() {
      return "Files";
   }

   public void setFilterText(String text) {
      this.folderList.setFilter(FilterField.create(text));
   }

   public void openFile(Project2 project, String path) {
      this.fileTree.onRepositoryInited(project, path);
   }

   protected boolean hasContent() {
      return this.folderList.hasFolders();
   }

   /**
    * Saves the state first, while the tree and list still hold it. It then tears down the views
    * and detaches the node listener and the explorer-state listener.
    */
   public void dispose() {
      this.rememberState();
      this.fileTree.disposeView();
      this.folderList.clearAll();
      this.removeModelListener();
      ExplorerEvents.getInstance().getExplorerState().removeListener(this.refreshListener);
   }

   /**
    * Overwrites the shared lastState with the project key, the tree selection marked restorable,
    * the list's vertical scroll value and the two pane flags, both stored negated.
    */
   public void rememberState() {
      super.rememberState();
      ItemState state = this.fileTree.getSelectionState();
      state.setRestorable(true);
      int scrollValue = this.folderScroll.getVerticalScrollBar().getValue();
      lastState = new RestoreState(this.getProject().getKey(), state, scrollValue, !this.folderList.isFolderPaneVisible(), !this.folderList.isFilePaneVisible());
   }

   public void onHide() {
   }

   public void setPage(Page page) {
   }

   public Page getDefaultPage() {
      return null;
   }

   public boolean isLoading() {
      return false;
   }

   public Object[] getSelectedObjects() {
      return null;
   }

   public FileNode[] getSelectedFileNodes() {
      return this.fileTree.getSelectedItemsArray();
   }

   public FileNode[] getSelectedFolders() {
      return this.fileTree.getSelectedItemsList();
   }

   public void runInUiThread(Runnable runnable) {
      this.getRootPanel().runLater(runnable);
   }

   /**
    * Acts only when the tree's selected value is a FolderNode. The list is set to refresh and the
    * folder selects the node by its id. In every other case the call is ignored.
    */
   public void onFileSelected(FileNode node) {
      Object selectedValue = this.fileTree.getSelectedValue();
      if (selectedValue instanceof FolderNode) {
         this.folderList.setPendingRefresh(true);
         ((FolderNode)selectedValue).selectById(node.getId());
      }

   }

   /**
    * Tree width plus the split gap, which matches the x where layoutSplit starts the list, since
    * LayoutPanel puts the tree panel at x 0.
    */
   protected int getPreferredGap() {
      return LayoutGaps.TREE_WIDTH + LayoutGaps.SPLIT_GAP;
   }

   protected boolean isShowingTree() {
      return this.cardContent.isShowing();
   }

   public TeamworkManager getProjectInfo() {
      return this.projectInfo;
   }

   public ProjectItem getFileModel() {
      return this.fileTree.getSelectionModel();
   }

   public void addNotify() {
      super.addNotify();
      this.attachWindowListener();
   }

   public void removeNotify() {
      super.removeNotify();
      this.setActiveWindow((Window)null);
   }

   private void attachWindowListener() {
      this.setActiveWindow(this.findAncestorWindow());
   }

   /**
    * Moves the listener from the old window to the new one. A null window only detaches, and the
    * same window does nothing, so the listener is never added twice.
    */
   private void setActiveWindow(Window window) {
      if (window != this.activeWindow) {
         if (this.activeWindow != null) {
            this.activeWindow.removeWindowListener(this.windowListener);
         }

         this.activeWindow = window;
         if (this.activeWindow != null) {
            this.activeWindow.addWindowListener(this.windowListener);
         }
      }

   }

   private Window findAncestorWindow() {
      Window window = null;
      Component root = SwingUtilities.getRoot(this);
      if (root instanceof Window) {
         window = (Window)root;
      }

      return window;
   }

   MouseTarget dispatchMouseToTree(MouseEvent event, MouseTarget target) {
      return this.fileTree.dispatchMouse(event, target, this.mouseHandler);
   }

   final MouseTarget dispatchMouseToFolders(MouseEvent event, MouseTarget target) {
      return this.folderList.handleMouse(event, target, this.mouseHandler);
   }

   public BaseMouseHandler getMouseHandler() {
      return this.mouseHandler;
   }

   protected String getEmptyText() {
      return LanguageManager.getInstance().translate("<No folders or files>");
   }

   /**
    * For a FileNode, records it as the tree's pending item. If its parent is the tree's selected
    * node, the list selects it now. Otherwise a one-shot ModelSelectListener waits for
    * "handledModelToSelect". Other objects are ignored.
    */
   public void onSelectionObject(Object object) {
      if (object instanceof FileNode) {
         FileNode node = (FileNode)object;
         this.fileTree.setPendingItem(node);
         if (this.isCurrentFolder(node)) {
            this.selectFolder(node);
         } else {
            this.fileTree.addPropertyChangeListener("handledModelToSelect", new ModelSelectListener(this, node));
         }
      }

   }

   void selectFolder(FileNode node) {
      this.folderList.selectItem(node);
   }

   /**
    * Compares the node's parent with the tree's selected node by id through NameComparer. A node
    * with no parent, or a tree with no selection, is never current.
    */
   private boolean isCurrentFolder(FileNode node) {
      boolean same = false;
      Node2 parent = node.getParent();
      if (parent != null) {
         Node2 selected = this.fileTree.getSelectedNode();
         if (selected != null && NameComparer.areSameName(selected.getId(), parent.getId())) {
            same = true;
         }
      }

      return same;
   }
}
