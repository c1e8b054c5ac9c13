/*
 * Refreshes the session's current project through ProjectRefresher, using the component given at
 * construction. The session and project are looked up when run is called, not when the Runnable is
 * created.
 */
package teamwork.ui;

import java.awt.Component;

import app.project.Project2;
import app.refresh.ProjectRefresher;
import app.sync2.TeamworkSession;

class RefreshRunnable implements Runnable {
   final Component component;
   final TeamworkActionService service;

   RefreshRunnable(TeamworkActionService controller, Component component) {
      this.service = controller;
      this.component = component;
   }

   public void run() {
      TeamworkSession workspace = this.service.manager.getSession();
      Project2 instance = workspace.getCurrentProject();
      ProjectRefresher.refresh(workspace, instance, this.component);
   }
}
