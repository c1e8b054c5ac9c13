package app.story;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * Renames the model element of a user story.
 */
public class RenameStoryCommand {

    private final ModelElement3 story;
    private final String name;

    public RenameStoryCommand(ModelElement3 story, String name) {
        this.story = story;
        this.name = name;
    }

    public void execute(Project2 project) {
        if (story != null) {
            story.setName(name);
            project.markModified();
        }
    }
}
