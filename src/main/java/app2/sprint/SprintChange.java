package app2.sprint;

import app.model.SprintInfo;

/** The sprint of a user story changed: the story's id and the sprint it is in now (or null). */
public class SprintChange {

	private final String storyId;
	private final SprintInfo sprint;

	public SprintChange(String storyId, SprintInfo sprint) {
		this.storyId = storyId;
		this.sprint = sprint;
	}

	public String getStoryId() {
		return storyId;
	}

	public SprintInfo getSprint() {
		return sprint;
	}
}
