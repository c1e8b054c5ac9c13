package app.model;

/**
 * A note or comment on a diagram, as the model hands it out: its title, its text, given plain or
 * as HTML, and the relationships (anchors) that tie it to the elements it annotates. Callers name
 * the plain text its body, text or description, and the HTML form its HTML body, text or value.
 */
public interface NoteElement extends ModelElement3 {

    String getTitle();

    void setTitle(String title);

    /** The decision table a decision table diagram shows (its property "table"); null for none. */
    default ActivityElement getTable() {
        return (ActivityElement) getModelPropertyAsMetaModelElement("table");
    }

    String getText();

    void setText(String text);

    String getHtmlValue();

    void setHtmlText(String html);

    default String getBody() {
        return getText();
    }

    default void setBody(String text) {
        setText(text);
    }

    default void setDescription(String text) {
        setText(text);
    }

    default void setHtmlBody(String html) {
        setHtmlText(html);
    }

    default void setHtml(String html) {
        setHtmlText(html);
    }

    default void setHtmlDescription(String html) {
        setHtmlText(html);
    }

    /** The activity the note stands in, or null where its parent is none. */
    default ActivityElement getActivity() {
        ModelParent parent = getParent();
        return parent instanceof ActivityElement ? (ActivityElement) parent : null;
    }
    /** Sets the model element the named property refers to. */
    default void setProperty(String name, ModelElement3 value) {
        setModelPropertyAsMetaModelElement(name, value);
    }
    Relationship2[] toFromRelationshipArray();

    Relationship2[] toToRelationshipArray();

    /** The comments the element holds. */
    default CommentCollection getComments() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }

    default void setCaption(String caption) {
        setModelPropertyAsString("caption", caption);
    }
}
