package app2.userstory;

import java.util.ArrayList;
import java.util.List;

import app.project.Project2;
import app.usecase.ElementInfo;
import app.usecase.UseCaseEntry;

/**
 * Where a user story stands: its project, the use case it is written for (if any) and the story.
 */
public final class StoryPath {

	private final List<String> names = new ArrayList<String>();
	private final ElementInfo story;
	private final Project2 project;

	public StoryPath(ElementInfo story, Project2 project) {
		this.story = story;
		this.project = project;
		names.add(project.getName());
		UseCaseEntry useCase = story == null ? null : story.findUseCase(project.getScope());
		if (useCase != null) {
			names.add(useCase.getName());
		}
		if (story != null) {
			names.add(story.getDisplayName());
		}
	}

	public ElementInfo getStory() {
		return story;
	}

	public Project2 getProject() {
		return project;
	}

	/** The names from the project down to the story. */
	public List<String> getNames() {
		return names;
	}
}
