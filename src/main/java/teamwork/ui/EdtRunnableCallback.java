/*
 * Listens for a project load once: on the first onProjectLoaded call it unregisters itself and
 * runs the stored Runnable on the Swing event thread, directly if already there or queued with
 * invokeLater otherwise.
 */
package teamwork.ui;

import javax.swing.SwingUtilities;

import app.project.Project2;
import app.project.ProjectAdapter;

class EdtRunnableCallback extends ProjectAdapter {
   final Runnable task;
   final TeamworkActionService service;

	EdtRunnableCallback(TeamworkActionService controller, Runnable runnable) {
      this.service = controller;
      this.task = runnable;
   }

   public void onProjectLoaded(Project2 project) {
      // Removed before running the task so that later loads never run it again.
      project.removeListener(this);
      if(SwingUtilities.isEventDispatchThread()) {
         this.task.run();
      } else {
         SwingUtilities.invokeLater(this.task);
      }

   }
}
