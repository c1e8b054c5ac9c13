package app.model;

/**
 * A user story, as the model hands it out. A story is shown by its name rather than its nickname.
 */
public interface ContainerElement2 extends ModelElement3 {

    /**
     * The story's info as pages and tables show it: its id, name, description and user ID, read
     * from the element itself (the data store, where open, keeps nothing more of it here).
     */
    default app.usecase.ElementInfo getElementInfo(v.storage.ContextSpec spec) {
        app.usecase.ElementInfo info = new app.usecase.ElementInfo(getId(), getName());
        info.setDescription(getModelPropertyAsString("documentation"));
        info.setUserId(getUserID());
        info.setElement(this);
        return info;
    }

    /** Its scenarios (its "stepContainers"); with create an empty list is made when it has none. */
    default app2.model.ScenarioList scenarioList(boolean create) {
        return app2.model.ScenarioList.of(this, create);
    }

    /** The name a user story element is shown by: its name. */
    static String getName(ModelElement4 story) {
        return story.getName();
    }

    static String getStoryName(ModelElement4 story) {
        return getName(story);
    }

    default String getDisplayName() {
        return getName(this);
    }

    default String getLabel() {
        return getDisplayName();
    }

    /** The project whose repository holds the container; null outside a repository. */
    default app.project.Project2 tryGetProject() {
        return getProject();
    }
}
