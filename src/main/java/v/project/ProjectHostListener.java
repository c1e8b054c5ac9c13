package v.project;

import app.project.Project2;
import app.project.ProjectAdapter;
import app.util.Logger;

/**
 * Keeps a host in step with its project: a project closed from elsewhere is no longer the host's,
 * and each project taken up or closed is logged at debug level.
 */
public class ProjectHostListener extends ProjectAdapter {

	private final ProjectHost host;

	public ProjectHostListener(ProjectHost host) {
		this.host = host;
	}

	public void onDocumentActivated(Project2 project) {
		Logger.debug("Project opened: " + (project.getFile() == null ? "untitled" : project.getFile().getPath()));
	}

	public void onEnd(Project2 project) {
		host.projectClosed(project);
		Logger.debug("Project closed: " + (project.getFile() == null ? "untitled" : project.getFile().getPath()));
	}
}
