package app2.story;

import app.model.Displayable;
import app.model.ReferenceUtils;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * What a user story's pane lets the user do with the story, and the story's status line.
 */
public final class StoryRules {

	private StoryRules() {
	}

	/** The same story: the same id. */
	public static boolean isSame(ElementInfo a, ElementInfo b) {
		return app.model.ModelUtil.matches(a, b);
	}

	/** The conversation may be edited while the story's model element, where it has one, may be changed. */
	public static boolean canEditConversation(ElementInfo story, Project2 project) {
		return story != null && (story.getElement() == null || story.getElement().canModify());
	}

	public static boolean canEditConfirmation(ElementInfo story, Project2 project) {
		return canEditConversation(story, project);
	}

	/** The name of the story's status, or an empty text where it has none. */
	public static String getStatusText(ElementInfo story, Project2 project) {
		Displayable status = ReferenceUtils.getStatus(story, project);
		return status == null ? "" : status.getDisplayName();
	}
}
