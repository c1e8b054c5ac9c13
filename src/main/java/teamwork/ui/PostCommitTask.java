/*
 * Reopens a project that a batch commit closed: the project manager's workspace is reset first,
 * then the project at its local path is opened.
 */
package teamwork.ui;

class PostCommitTask implements Runnable {
  final ProjectItem project;

  final CommitActionListener listener;

  PostCommitTask(CommitActionListener listener, ProjectItem project) {
    this.listener = listener;
    this.project = project;
  }

  public void run() {
    listener.panel.teamworkSession.getProjectManager().getWorkspace().reset();
    listener.panel.teamworkSession.getProjectManager().openProject(project.getLocalPath());
  }
}
