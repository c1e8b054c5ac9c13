/*
 * Background step started by AbstractOpenTask.run when no module is available; it runs the task
 * again once a server connection exists, whether one was already open or connectServer made one.
 */
package app.filebrowser;

import javax.swing.SwingUtilities;

import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.project.Project2;

class OpenTaskRunnable implements Runnable {
   final VcsModule module;
   final AbstractOpenTask task;

   OpenTaskRunnable(AbstractOpenTask task, VcsModule module) {
      this.task = task;
      this.module = module;
   }

   public void run() {
      Project2 dl = task.project;
      if (task.fileSource.isServerConnected()) {
         task.run();
      }
      else {
         // The connection dialog is parented to the window holding the task's component. A null or
         // non-source-based result ends here without running the task again, so onResolved is not
         // called.
         ModuleChange newConn = task.fileSource.connectServer(this.module, SwingUtilities.getRoot(task.parent));
         if (newConn != null && newConn.isSourceBased()) {
            task.run();
         }
      }
   }
}
