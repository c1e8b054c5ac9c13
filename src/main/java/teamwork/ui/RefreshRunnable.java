package teamwork.ui;

import java.awt.Component;

import app.project.Project2;
import app.refresh.ProjectRefresher;

/**
 * Refreshes the workspace's current project, positioned against the given component.
 */
class RefreshRunnable implements Runnable {
   final Component component;
   final TeamworkActionService service;

   RefreshRunnable(TeamworkActionService controller, Component component) {
      this.service = controller;
      this.component = component;
   }

   public void run() {
      Project2 instance = this.service.workspace.getCurrent().getProject();
      ProjectRefresher.refresh(this.service.workspace, instance, this.component);
   }
}
