package app.model;

/**
 * A comment of the model held among a folder's children, which the glossary menu leaves out of
 * the folder's entries.
 */
public interface ModelComment extends ModelElement3 {

    default String getAuthor() {
        return getModelPropertyAsString("author");
    }

    /** When the comment was written, as its text ("dateTime"). */
    default String getDateTime() {
        return getModelPropertyAsString("dateTime");
    }
}
