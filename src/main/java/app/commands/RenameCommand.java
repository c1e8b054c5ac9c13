package app.commands;

import app.model.ModelElement3;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * Renames a user story of a project: the story in the project's story context and the model
 * element it stands for.
 */
public class RenameCommand {

	private final String storyId;
	private final String name;

	public RenameCommand(String storyId, String name) {
		this.storyId = storyId;
		this.name = name;
	}

	/** Renames the story; tells whether the project holds it. */
	public boolean execute(Project2 project) {
		ElementInfo story = project.getSpec().findElement(storyId);
		if (story == null) {
			return false;
		}
		story.setName(name);
		ModelElement3 element = story.getElement();
		if (element != null) {
			element.setName(name);
		}
		project.markModified();
		return true;
	}
}
