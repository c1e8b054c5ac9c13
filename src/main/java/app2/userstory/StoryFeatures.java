package app2.userstory;

import app.project.Project2;
import app2.teamwork.TeamworkFeature;
import app2.teamwork.TeamworkService;

/**
 * The features of user stories that depend on the project's teamwork server.
 */
public final class StoryFeatures {

	private StoryFeatures() {
	}

	/** Tasks: in a teamwork project, unless the server has turned them off. */
	public static boolean isTasksEnabled(Project2 project) {
		TeamworkService service = TeamworkService.getInstance();
		return project.isTeamworkProject()
				&& (!service.isFeatureKnown(TeamworkFeature.TASKS) || service.isFeatureEnabled(TeamworkFeature.TASKS));
	}
}
