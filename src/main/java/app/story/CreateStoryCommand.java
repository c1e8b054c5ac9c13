package app.story;

import app.model.ContextSpec;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * Adds a user story to a project's story context, of the id and name given, with its description,
 * the use case entry it belongs to, its status, sprint, type and user ID where given, and makes
 * its model element.
 */
public class CreateStoryCommand {

    private final String name;
    private final String description;
    private final Integer parentId;
    private final Integer statusId;
    private final Integer sprintId;
    private final String typeName;
    private final String userId;
    private final String id;

    public CreateStoryCommand(String name, String description, Integer parentId, Integer statusId,
            Integer sprintId, String typeName, String userId, String id) {
        this.name = name;
        this.description = description;
        this.parentId = parentId;
        this.statusId = statusId;
        this.sprintId = sprintId;
        this.typeName = typeName;
        this.userId = userId;
        this.id = id;
    }

    public void execute(Project2 project) {
        ContextSpec context = project.getContext();
        if (context == null || context.findElement(id) != null) {
            return;
        }
        ElementInfo story = new ElementInfo(id, name);
        story.setDescription(description);
        story.setParentId(parentId);
        story.setStatusId(statusId);
        story.setSprintId(sprintId);
        story.setTypeName(typeName);
        story.setUserId(userId);
        context.addElement(story);
        story.getModelContainer(project, true);
        project.markModified();
    }
}
