package app.model;

/**
 * A user story, as the model hands it out. A story is shown by its name rather than its nickname.
 */
public interface ContainerElement2 extends ModelElement3 {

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
}
