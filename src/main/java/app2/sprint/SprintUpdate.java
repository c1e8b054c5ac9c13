package app2.sprint;

import app.model.SprintInfo;

/** A sprint was updated (its state, or the stories it holds). */
public class SprintUpdate {

	private final SprintInfo sprint;

	public SprintUpdate(SprintInfo sprint) {
		this.sprint = sprint;
	}

	public SprintInfo getSprint() {
		return sprint;
	}
}
