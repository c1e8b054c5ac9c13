package app2.sprint;

import app.model.ContextSpec;
import app.model.SprintInfo;
import app.project.Project2;
import app.usecase.ElementInfo;

/** Puts a user story into the current sprint of the project's story context: the running one. */
public class AddToSprintCommand {

	private final String storyId;

	public AddToSprintCommand(String storyId) {
		this.storyId = storyId;
	}

	/** @return whether the story is now in the running sprint; false when none is running. */
	public boolean execute(Project2 project) {
		ContextSpec spec = project.getSpec();
		ElementInfo story = spec.findElement(storyId);
		if (story == null) {
			return false;
		}
		for (SprintInfo sprint : spec.getSprints()) {
			if (sprint.getState() == SprintInfo.RUNNING) {
				story.setSprintId(sprint.getId());
				return true;
			}
		}
		return false;
	}
}
