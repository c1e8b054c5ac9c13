/*
 * Listener that FileBrowserPanel.setFileSource registers on the TeamworkManager; it turns teamwork
 * events into panel updates. An item counts as the panel's selection when its loaded description
 * equals that of selectedEntry. A match reuses the panel's folder. Any other item gets a new
 * repository built from its files directory and refreshed from disk.
 */
package app.filebrowser;

import java.io.File;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.sync2.FileActionHandler;
import app.sync2.FileOperations;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

class FileBrowserHandler implements FileActionHandler
{
   final TeamworkManager fileSource;
   final FileBrowserPanel browser;

   FileBrowserHandler(FileBrowserPanel browser, TeamworkManager fileSource)
   {
      this.browser = browser;
      this.fileSource = fileSource;
   }

   public FileRepository getFileNode(ProjectItem item)
   {
      return this.resolveNode(item, true);
   }

   public FileRepository getFileNodeByPath(ProjectItem item)
   {
      return this.resolveNode(item, false);
   }

   /**
    * getFileNode passes true as deep and getFileNodeByPath passes false; the value goes on to
    * refreshTree. A match returns the panel's folder without a refresh, and an item with no files
    * directory gives null.
    */
   private FileRepository resolveNode(ProjectItem item, boolean deep)
   {
      FileRepository repository = null;
      File directory;
      if(this.browser.selectedEntry != null && this.browser.selectedEntry.getLoadedDescription().equals(item.getLoadedDescription()))
      {
         repository = this.browser.selectedFolder;
      }
      else if((directory = this.fileSource.getProjectFilesDir(item)) != null)
      {
         repository = new FileRepository(directory.getAbsolutePath());
         FileOperations operations = new FileOperations(repository);
         operations.refreshTree(new DefaultMessageHandler(), deep);
      }

      return repository;
   }

   public void refresh()
   {
      this.browser.startLoad();
   }

   public void remove(ProjectItem item)
   {
      if(this.browser.selectedEntry != null && this.browser.selectedEntry.getLoadedDescription().equals(item.getLoadedDescription()))
      {
         // Clearing both values makes updateSelection show the empty card.
         this.browser.updateSelection((ProjectItem)null, (FileRepository)null);
      }

   }

   public void rename(ProjectItem item)
   {
      FileRepository repository = this.getFileNode(item);
      if(repository == null)
      {
         return;
      }
      FileOperations operations = new FileOperations(repository);
      // Refreshes the repository once more, then clears the actions on every descendant node,
      // depth first.
      operations.refreshTree(new DefaultMessageHandler());
      this.clearNodeTree(repository);
   }

   private void clearNodeTree(Node2 parent)
   {
      FileNode[] children = parent.getChildren();
      if(children != null)
      {
         for(int index = 0; index < children.length; ++index)
         {
            FileNode child = children[index];
            child.clearActions();
            this.clearNodeTree(child);
         }
      }

   }
}
