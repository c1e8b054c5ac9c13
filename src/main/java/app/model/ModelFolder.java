package app.model;

/**
 * A model (the folder element that holds packages and diagrams of a part of the project), as the
 * model hands it out: its abstract, leaf and root flags and its author.
 */
public interface ModelFolder extends ModelElement3 {

    boolean isAbstract();

    void setAbstract(boolean value);

    boolean isLeaf();

    void setLeaf(boolean value);

    boolean isRoot();

    void setRoot(boolean value);

    void setAuthor(String author);

    /** The folder's children as a collection, in their order. */
    default java.util.Collection<ModelElement3> r_getChildCollection() {
        return java.util.Arrays.asList(toChildrenArray());
    }

    /** The comments the element holds. */
    default CommentCollection getComments() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }

    default void setDescription(String description) {
        setModelPropertyAsString("description", description);
    }

    /** Adds a version the model was imported at. */
    default void addVersion(app.elements.ModelVersion version) {
        getModelPropertyAsMetaModelElementCollection("versions", true).addMetaModelElement(version);
    }
}
