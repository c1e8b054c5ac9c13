package app.revision;

import java.awt.Component;

import app.project.Project2;

/**
 * What the views ask of the teamwork server that keeps a project's revisions: whether the project
 * is held there and can reach it now, and the login that connects it.
 */
public class RevisionRowData {

	private RevisionRowData() {
	}

	/** Whether the project is kept on a teamwork server (isTeamworkProject). */
	public static boolean isVersioned(Project2 project) {
		return project != null && project.isTeamworkProject();
	}

	/** Whether the project's server can be reached now, so work that needs it can run. */
	public static boolean isServerAvailable(Project2 project) {
		return project != null && project.isOnline();
	}

	/**
	 * Offers the login to the project's server. The sign-in service is not part of this program:
	 * the project's online state stays what its token makes it.
	 */
	public static void connect(Project2 project, Component parent) {
	}

	/**
	 * Binds a view of the project to its server's map: the project shows the map once its server
	 * can be reached; the view shows it when it next refreshes.
	 */
	public static void bindTo(Project2 project, Component view) {
		project.setMapMode(isVersioned(project) && isServerAvailable(project));
	}
}
