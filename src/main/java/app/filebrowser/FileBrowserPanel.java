/*
 * Swing panel showing the local files of the project's teamwork item. It switches among three
 * CardLayout cards: a file tree when a files folder is resolved, a read-only project list when
 * only an item is known, and an empty card otherwise. Listeners registered by setProject and
 * setFileSource call startLoad, which runs ProjectOpenTask; its result reaches updateSelection,
 * which stores selectedEntry and selectedFolder and switches cards. The helper classes in this
 * package read these package-private fields, along with treeView and fileSource, to run their
 * actions. The tree card and its buttons are built only when the card is first shown.
 */
package app.filebrowser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.bug.CheckoutRequest;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.config.AppSettings;
import app.diagram7.ProjectTreeRecord;
import app.i18n.LanguageManager;
import app.settings2.TreeStateIndexStore;
import app.sync2.CopyMode;
import app.sync2.FileOperations;
import app.sync2.TeamworkManager;
import app2.actions.AddFileAction;
import app2.actions.NewFolderCommand;
import app2.actions.RefreshCommand;
import app.icons.IconButton;
import app.commands.ShowInFolderCommand;
import app.icons.IconFactory;
import app.project.Project2;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.altalix.IconLoader;
import teamwork.ui.ProjectItem;

public class FileBrowserPanel extends JPanel
{
   private static final String FULL_CARD = "fullSupprot";
   private static final String READ_ONLY_CARD = "readOnly";
   private static final String NON_SUPPORT_CARD = "nonSupport";
   /**
    * Static, so every panel shares one value; FileActionContext reads and writes it as its
    * show-warning setting.
    */
   static boolean confirmEnabled = true;
   private JButton showInFolderButton;
   private JButton refreshButton;
   FileTree2 treeView;
   private TreePanel treePanel;
   ProjectTreePanel listView;
   private CardLayout cardLayout;
   private JPanel fullPanel;
   private JPanel readOnlyPanel;
   Project2 project;
   TeamworkManager fileSource;
   /**
    * Root of the shown file tree, or null while no files folder is resolved; updateSelection
    * compares it by identity.
    */
   FileRepository selectedFolder;
   ProjectItem selectedEntry;
   /**
    * ProjectOpenTask sets this to true when a background connect starts; while it is true,
    * AbstractOpenTask.run does not start another connect.
    */
   boolean loading = false;
   private JButton addButton;
   private JButton newFolderButton;

   public FileBrowserPanel()
   {
      this.initCards();
      this.updateButtons();
   }

   public Project2 getProject()
   {
      return this.project;
   }

   public TeamworkManager getFileSource()
   {
      return this.fileSource;
   }

   public void setProject(Project2 project)
   {
      this.project = project;
      // Through ProjectListener, opening or closing the project reloads the panel, and renaming it
      // refreshes the tree or the list.
      this.project.addProjectListener(new ProjectListener(this));
   }

   public void setFileSource(TeamworkManager source)
   {
      this.fileSource = source;
      // The handler reloads the panel or clears its selection in response to teamwork events.
      this.fileSource.addListener(new FileBrowserHandler(this, source));
   }

   final void reload()
   {
      this.startLoad();
   }

   /**
    * Runs ProjectOpenTask on the calling thread, passing this panel as parent and the current
    * folder, so an unchanged files directory keeps the same repository object.
    */
   final synchronized void startLoad()
   {
      (new ProjectOpenTask(this, this.project, this.fileSource, this, this.selectedFolder)).run();
   }

   synchronized void updateSelection(ProjectItem entry, FileRepository folder)
   {
      // Calls from other threads, such as the background connect, are reposted to the event thread
      // through UiUpdateRunnable and come back here.
      if(!SwingUtilities.isEventDispatchThread())
      {
         SwingUtilities.invokeLater(new UiUpdateRunnable(this, entry, folder));
      }
      else
      {
         FileRepository previousFolder = this.selectedFolder;
         ProjectItem previousEntry = this.selectedEntry;
         this.selectedEntry = entry;
         this.selectedFolder = folder;
         if(folder != null)
         {
            // The test is by identity. A folder object reused by AbstractOpenTask skips the
            // rebuild, but a new object for the same directory still reloads the tree, sets its
            // root, updates the buttons and restores the saved expansion state.
            if(folder != previousFolder)
            {
               this.showCard("fullSupprot");
               this.refreshTree();
               this.treeView.setRoot(this.selectedFolder);
               this.updateButtons();
               this.updateFileTreeLabel();
            }
         }
         else if(entry != null)
         {
            // Example: moving from (E, F) to (E, null) switches to the list even though E is
            // unchanged, because the folder has been dropped.
            if(entry != previousEntry || previousFolder != null)
            {
               this.showCard("readOnly");
               this.listView.setProject(entry);
            }
         }
         else
         {
            this.showCard("nonSupport");
         }

      }
   }

   /**
    * Does nothing until createToolBar has made the buttons. Example: with a folder shown but
    * FileOperations disabled, only Show in Folder and the tree are enabled; with no folder, every
    * control is disabled.
    */
   public void updateButtons()
   {
      if(this.addButton != null && this.newFolderButton != null)
      {
         boolean hasFolder = this.selectedFolder != null;
         boolean supported = this.isSupported();
         boolean editable = hasFolder && supported;
         this.addButton.setEnabled(editable);
         this.newFolderButton.setEnabled(editable);
         this.showInFolderButton.setEnabled(hasFolder);
         this.refreshButton.setEnabled(editable);
         this.treeView.setEnabled(hasFolder);
      }
   }

   public boolean isSupported()
   {
      return FileOperations.isEnabled();
   }

   private boolean hasFileTree()
   {
      return this.treeView.getSelectedItem() != null;
   }

   private void initCards()
   {
      this.setLayout(this.cardLayout = new CardLayout());
      this.add(new JPanel(), "nonSupport");
      this.showCard("nonSupport");
   }

   /**
    * The two richer cards are built on first request and kept; initCards already added the empty
    * card, so each name is registered before cardLayout.show runs.
    */
   private void showCard(String card)
   {
      if("fullSupprot".equals(card))
      {
         if(this.fullPanel == null)
         {
            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.add(this.createToolBar(), "North");
            panel.add(this.createTreePanel(), "Center");
            this.fullPanel = panel;
            this.add(panel, "fullSupprot");
         }
      }
      else if("readOnly".equals(card) && this.readOnlyPanel == null)
      {
         // The actions object is created first because ProjectTreePanel takes it, and is then
         // linked back to the list through setPanel.
         FolderActions actions = new FolderActions(this);
         this.listView = new ProjectTreePanel(actions);
         actions.setPanel(this.listView);
         JPanel panel = new JPanel();
         panel.setLayout(new BorderLayout());
         panel.add(new ProjectToolBar(actions), "North");
         panel.add(this.listView, "Center");
         this.readOnlyPanel = panel;
         this.add(panel, "readOnly");
      }

      this.cardLayout.show(this, card);
   }

   void addFilesAction()
   {
      this.fileActions().chooseAndAddFiles();
   }

   /**
    * A new context is made on each call, so it always reads the panel's current fields.
    */
   private AddFilesAction2 fileActions()
   {
      return new FileActionContext(this);
   }

   void addFiles(File[] files, CopyMode mode)
   {
      this.fileActions().addFiles(files, mode);
   }

   void showErrors(CheckoutRequest request)
   {
      FileSelections.showErrors(request, this);
   }

   /**
    * Target directory for new items: a selected directory itself, the parent of a selected file,
    * or the root folder when nothing is selected.
    */
   final Node2 getSelectedFile()
   {
      FileNode selected = this.treeView.getSelectedItem();
      if(selected != null)
      {
         if(selected.isDirectory())
         {
            return selected;
         }
         return selected.getParent();
      }
      else
      {
         return this.selectedFolder;
      }
   }

   /**
    * Runs AddFilesTask, which creates an item under getSelectedFile and then selects it.
    */
   void newFolderAction()
   {
      (new AddFilesTask(this)).execute();
   }

   void copyAction()
   {
      (new NewFolderTask(this)).execute();
   }

   void showFolderAction()
   {
      (new ShowFolderTask(this)).execute();
   }

   void showInFolder()
   {
      FileSelections.openItem(this.treeView.getSelectedItem(), SwingUtilities.getRoot(this));
   }

   boolean canOpen()
   {
      return FileSelections.checkPermission(this.fileSource, this.project);
   }

   void refreshAction()
   {
      (new RefreshTask(this)).execute();
   }

   /**
    * Reverts the local changes of the selected files, or of every file of the folder when none is
    * selected, through the teamwork service; nothing while no folder is shown.
    */
   void revertChanges()
   {
      if(this.selectedFolder != null && FileOperations.isEnabled())
      {
         FileNode[] selected = this.treeView.getSelectedItems();
         teamwork.ui.TeamworkActionService service = new teamwork.ui.TeamworkActionService(this.fileSource, new CommitDialogHandler()
         {
            protected Component getParentComponent()
            {
               return FileBrowserPanel.this;
            }
         });
         // An empty selection is passed on as null.
         service.revertChanges(this, this.selectedEntry, this.selectedFolder, selected != null && selected.length > 0 ? selected : null,
               this.fileSource.getSession().getWorkspace(), this.fileSource);
      }
   }

   void showInFolderSelected()
   {
      FileSelections.showItemPath(this.treeView.getSelectedItem(), this.selectedFolder, SwingUtilities.getRoot(this));
   }

   /**
    * With nothing selected, the whole tree is reloaded through ReloadTask; otherwise only the
    * selected node's subtree is refreshed on this thread and the tree is repainted.
    */
   private void refreshSelectedItem()
   {
      FileNode selected = this.treeView.getSelectedItem();
      if(selected == null)
      {
         this.refreshTree();
      }
      else
      {
         FileOperations operations = new FileOperations(this.selectedFolder);
         operations.refreshSubtree(selected, new DefaultMessageHandler());
         this.treeView.repaint();
      }
   }

   final void refreshTree()
   {
      (new ReloadTask(this)).execute();
   }

   /**
    * The left group holds add, new folder and show in folder, and horizontal glue pushes the
    * refresh button to the right edge. Tool tips go through LanguageManager for translation.
    */
   private Component createToolBar()
   {
      LanguageManager languages = LanguageManager.getInstance();
      ToolBarPanel toolBarPanel = new ToolBarPanel();
      toolBarPanel.setCompact(true);
      ButtonBar buttonBar = new ButtonBar(toolBarPanel);
      buttonBar.setFloatable(false);
      this.addButton = this.createButton(languages.translate("Add File/Folder..."), IconFactory.createIcon(new AddFileAction()), new AddFilesAction(this));
      buttonBar.add(this.addButton);
      this.newFolderButton = this.createButton(languages.translate("New Folder..."), IconFactory.createIcon(new NewFolderCommand()), new NewFolderAction(this));
      buttonBar.add(this.newFolderButton);
      JButton showButton = this.createButton(languages.translate("Show in Folder"), IconFactory.createIcon(new ShowInFolderCommand()), new ShowInFolderAction(this));
      buttonBar.add(showButton);
      this.showInFolderButton = showButton;
      toolBarPanel.add(buttonBar);
      JButton reloadButton = this.createButton(languages.translate("Refresh"), IconFactory.createIcon(new RefreshCommand()), new RefreshAction(this));
      this.refreshButton = reloadButton;
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.add(toolBarPanel, "West");
      panel.add(Box.createHorizontalGlue(), "Center");
      panel.add(reloadButton, "East");
      return panel;
   }

   private JButton createButton(String toolTip, String iconPath, ActionListener listener)
   {
      IconButton button = new IconButton(IconLoader.getIcon(iconPath));
      button.setToolTipText(toolTip);
      button.addActionListener(listener);
      return button;
   }

   private static JButton createButton(String toolTip, Icon icon, ActionListener listener)
   {
      IconButton button = new IconButton(icon);
      button.setToolTipText(toolTip);
      button.addActionListener(listener);
      return button;
   }

   private JMenuItem createMenuItem(String text, String iconPath, ActionListener listener)
   {
      JMenuItem item = new JMenuItem(text);
      item.setIcon(IconLoader.getIcon(iconPath));
      item.addActionListener(listener);
      return item;
   }

   private static JMenuItem createMenuItem(String text, Icon icon, ActionListener listener)
   {
      JMenuItem item = new JMenuItem(text);
      item.setIcon(icon);
      item.addActionListener(listener);
      return item;
   }

   private Component createTreePanel()
   {
      // Sets treeView, which getSelectedFile, updateButtons and the action helpers all read.
      FileTree2 tree = new FileTree2(this);
      this.treeView = tree;
      this.treePanel = new TreePanel(tree);
      return this.treePanel;
   }

   public void showEditor()
   {
      (new FileBrowserContext(this)).show();
   }

   Component getRootComponent()
   {
      return SwingUtilities.getRoot(this);
   }

   /**
    * Saves the tree's expansion state under the key "TWFileTree" in the project's record and
    * writes the record out; updateFileTreeLabel restores from the same key. Both do nothing while
    * the panel is disabled or the tree has not been built.
    */
   public void updateFileTreeLabelSelected()
   {
      if(this.isEnabled() && this.treePanel != null)
      {
         ProjectTreeRecord record = this.recordFor(this.project);
         this.treePanel.saveState(record.getOrCreateTreeState("TWFileTree"));
         record.save();
      }

   }

   public void updateFileTreeLabel()
   {
      if(this.isEnabled() && this.treePanel != null)
      {
         ProjectTreeRecord record = this.recordFor(this.project);
         this.treePanel.restoreState(record.getOrCreateTreeState("TWFileTree"));
      }

   }

   /**
    * The record is keyed by the project name and by the working file when isVpActive is set, or by
    * the project file otherwise; a project with no file passes a null path.
    */
   private ProjectTreeRecord recordFor(Project2 project)
   {
      Object store = null;
      Object record = null;
      String projectName = project.getProjectName();
      File projectFile;
      if(AppSettings.getInstance().isVpActive())
      {
         projectFile = project.getWorkingFile();
      }
      else
      {
         projectFile = project.getProjectFile();
      }

      return TreeStateIndexStore.getInstance().openTreeState(projectFile != null?projectFile.getAbsolutePath():null, projectName);
   }

   /**
    * Selects the given nodes and moves keyboard focus to the tree.
    */
   public void selectNodes(FileNode[] nodes)
   {
      this.treeView.selectItems(nodes, true);
      this.treeView.requestFocusInWindow();
   }
}
