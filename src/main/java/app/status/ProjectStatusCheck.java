package app.status;

import java.awt.Component;

import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;
import teamwork.ui.ProjectStatus;
import teamwork.ui.RefreshOptions;

/**
 * The status check of a teamwork project against the manager that keeps its working copy: the
 * project's item in the manager's list, found by the project file's path, and its status flags
 * (teamwork.ui.ProjectStatus), asked of the server where the cached answer is stale. Work on the
 * project may go on while the manager holds its working copy and the server answered.
 */
public class ProjectStatusCheck {

	private final ProjectItem item;
	private final int status;

	private ProjectStatusCheck(ProjectItem item, int status) {
		this.item = item;
		this.status = status;
	}

	public static ProjectStatusCheck check(TeamworkManager manager, Project2 project, Component window) {
		ProjectItem item = manager.findProjectByPath(project.getProjectPath());
		int status = item == null ? ProjectStatus.STATUS_NONE
				: ProjectStatus.computeStatusWithOptions(manager, item, new RefreshOptions(true, false, false));
		return new ProjectStatusCheck(item, status);
	}

	public boolean isAllowed() {
		return item != null && (status & ProjectStatus.STATUS_NOT_CONNECTED) == 0;
	}
}
