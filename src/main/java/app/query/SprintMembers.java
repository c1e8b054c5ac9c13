package app.query;

import app.model.MemberInfo;

/**
 * The team members of a sprint, as StoryCommands.loadSprintMembers reads them.
 */
public class SprintMembers {

	private final Integer sprintId;
	private MemberInfo[] members;

	public SprintMembers(Integer sprintId) {
		this.sprintId = sprintId;
	}

	public Integer getSprintId() {
		return sprintId;
	}

	/** The members read, or null before they are read. */
	public MemberInfo[] getMembers() {
		return members;
	}

	public void setMembers(MemberInfo[] members) {
		this.members = members;
	}
}
