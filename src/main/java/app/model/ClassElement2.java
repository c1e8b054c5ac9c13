package app.model;

/**
 * A package of the model (the parent of the classes a package builder adds), as the model hands
 * it out: its abstract, leaf and root flags.
 */
public interface ClassElement2 extends ModelElement3 {

    boolean isAbstract();

    void setAbstract(boolean value);

    boolean isLeaf();

    void setLeaf(boolean value);

    boolean isRoot();

    void setRoot(boolean value);

    /** The comments the element holds. */
    default CommentCollection getComments() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }

    default void setDescription(String description) {
        setModelPropertyAsString("description", description);
    }
}
