package app.model;

import app.project.Project2;

/**
 * The features of a project that the teamwork server gives: a story's log and its members'
 * assignments are there while the project is a teamwork project connected to its server.
 */
public final class ProjectFeatures {

	private ProjectFeatures() {
	}

	public static boolean isEnabled(Project2 project) {
		return project != null && project.isTeamworkProject() && project.isConnected();
	}
}
