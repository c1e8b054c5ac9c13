/*
 * Resolves which teamwork project item and local files folder belong to the open project, then
 * passes both to onResolved, which subclasses implement. run first needs a module from the current
 * connection. When there is none, it sets the loading flag, starts a background thread with
 * OpenTaskRunnable to connect, and returns without calling onResolved; that runnable later calls
 * run again. A project with no diagrams, a failed account check, or a loading flag that is already
 * set all end in onResolved with null values.
 */
package app.filebrowser;

import java.awt.Component;
import java.io.File;

import app.bug.FileRepository;
import app.db.FileUtils;
import app.model8.ModuleChange;
import app.sync2.TeamworkConnection;
import app.model8.VcsModule;
import app.sync2.FileOperations;
import app.sync2.TeamworkManager;
import app.project.Project2;
import teamwork.ui.LoginDialog;
import teamwork.ui.ProjectItem;

public abstract class AbstractOpenTask {
   final Project2 project;
   final TeamworkManager fileSource;
   final Component parent;
   private final FileRepository folder;

   public AbstractOpenTask(Project2 p, TeamworkManager source, Component parent, FileRepository folder) {
      this.project = p;
      this.fileSource = source;
      this.parent = parent;
      this.folder = folder;
   }

   /**
    * Builds a repository rooted at the item's files directory, or returns null when the item has
    * no such directory.
    */
   protected final FileRepository findFolder(ProjectItem item) {
      File directory = fileSource.getProjectFilesDir(item);
      return directory == null ? null : new FileRepository(directory.getAbsolutePath());
   }

   public final void run() {
      FileRepository root = null;
      ProjectItem file = null;

      // nothing is resolved while the project holds no diagram
      if (project.getContent().getDiagramArray().length > 0) {

         // look up the module of the current connection
         TeamworkConnection conn = fileSource.getConnection();
         VcsModule module = null;
         if (conn != null) {
            module = conn.getModule();
         }
         // The loading flag stops a second background connect from starting when run is entered
         // again while one is pending; in that case control falls through to onResolved(null,
         // null).
         if (module == null && !isLoading()) {
            setLoading(true);
            // connect in the background, then run this method again
            VcsModule mod = fileSource.getState();
            if (mod != null) {
               VcsModule conn2 = mod.withFlag(true);
                      
               Thread t = new Thread(new OpenTaskRunnable(this, conn2));
               t.start();
            }
            return;
         }
         // check the account type of the module
         else if (module != null && FileOperations.isSuccess(
               LoginDialog.getAccountType(module))) {

            // look up the project by its path
            String filePath = fileSource.getSession().getProjectPath(project);
            file = fileSource.findProjectByPath(filePath);
            // file stays set even when this check fails, so onResolved can receive an item
            // together with a null root.
            if (file != null && fileSource.isLockedByOthers(file)) {
               File ff = fileSource.getProjectFilesDir(file);
               // the project may have no files directory
               if (ff != null) {
                  // Reusing the caller's repository object when it points at the same directory
                  // keeps that object's identity, so FileBrowserPanel.updateSelection sees an
                  // unchanged folder and does not rebuild the tree.
                  if (folder != null && FileUtils.isSameFile(ff, new File(folder.getPath()))) {
                     root = folder;
                  }
                  else {
                     root = new FileRepository(ff.getAbsolutePath());
                     // A missing directory is created so the returned repository points at a real
                     // folder.
                     if (!ff.exists()) {
                        ff.mkdirs();
                     }
                  }
               }
            }
         }
      }
      onResolved(file, root);
   }

   protected abstract void onResolved(ProjectItem file, FileRepository root);

   protected abstract void setLoading(boolean loading);

   protected abstract boolean isLoading();

}
