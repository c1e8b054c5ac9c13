/*
 * Reopens a project that a batch save closed: the workspace is reset first, then the project at
 * its local path is opened again.
 */
package teamwork.ui;

class PostSaveTask implements Runnable {
  final ProjectItem project;
  final SaveActionListener2 listener;
  PostSaveTask(SaveActionListener2 listener,ProjectItem project) {
    this.listener = listener;
    this.project = project;
  }

  public void run() {
    listener.panel.teamworkSession.getProjectManager().getWorkspace().reset();
    listener.panel.teamworkSession.getProjectManager().openProject(project.getLocalPath());
  }
}
