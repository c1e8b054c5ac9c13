package app.command;

import java.util.ArrayList;
import java.util.List;

import app.data.ReferenceSource;
import app.model.Displayable;
import app.model.MemberInfo;
import app.model.SprintInfo;
import app.project.Project2;
import app.query.SprintMembers;
import app.usecase.ElementInfo;

/**
 * The edits of a user story from its description view. Each marks the project modified; the
 * title and description edits answer whether they were taken.
 */
public final class StoryCommands {

	private StoryCommands() {
	}

	/** Renames the story; an empty title is not taken. */
	public static boolean updateTitle(ElementInfo story, String title, Project2 project) {
		if (title == null || title.trim().length() == 0) {
			return false;
		}
		story.setName(title.trim());
		project.markModified();
		return true;
	}

	public static boolean updateDescription(ElementInfo story, String description, Project2 project) {
		story.setDescription(description);
		project.markModified();
		return true;
	}

	public static void updateStatus(ElementInfo story, Displayable status, Project2 project) {
		story.setStatusId(status == null ? null : Integer.valueOf(status.getId()));
		project.markModified();
	}

	/** Assigns the story to the members. */
	public static void assignMembers(ReferenceSource source, MemberInfo[] members, Project2 project) {
		List<Integer> ids = new ArrayList<Integer>();
		for (MemberInfo member : members) {
			ids.add(member.getId());
		}
		source.getElement().setAssigneeIds(ids.toArray(new Integer[ids.size()]));
		project.markModified();
	}

	/** Reads the members of the provider's sprint from the project's team. */
	public static void loadSprintMembers(SprintMembers provider, Project2 project) {
		SprintInfo sprint = project.getSpec().findSprint(provider.getSprintId());
		provider.setMembers(sprint == null ? new MemberInfo[0] : project.getSpec().memberIndex().byIds(sprint.getMemberIds()));
	}
}
