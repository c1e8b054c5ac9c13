package app.dbsettings;

import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Marks the manager for reloading when the project changes.
 */
class ManagerListener extends ProjectAdapter {
  final OrmJarManager manager;

  ManagerListener(OrmJarManager manager) {
    this.manager = manager;
  }

  /**
   * Only sets the flag; the reload itself is put off until the next getInstance call.
   */
  public void projectOpened(Project2 project) {
    this.manager.needsReload = true;
  }

  public void projectClosed(Project2 project) {
    this.manager.needsReload = true;
  }

}
