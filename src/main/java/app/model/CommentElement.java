package app.model;

/**
 * A comment (model type "Comment"), as the model hands it out: a named note whose text the
 * importers set and the reports list with its element.
 */
public interface CommentElement extends ModelElement3 {

    default String getText() {
        return getModelPropertyAsString("text");
    }

    default void setText(String text) {
        setModelPropertyAsString("text", text);
    }
}
