package app.story;

import app.project.Project2;

/**
 * The user story of a use case stereotyped "Case Story": the use case's id and name, and its
 * documentation as the story's description, added to the project's story context.
 */
public class CaseStory {

    private final String id;
    private final String name;
    private final String description;

    public CaseStory(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /** Adds the story to the project, unless its context already holds one of this id. */
    public void apply(Project2 project) {
        new CreateStoryCommand(name, description, null, null, null, null, null, id).execute(project);
    }
}
