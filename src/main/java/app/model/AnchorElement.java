package app.model;

/**
 * An anchor: the relationship (model type "Anchor") that ties a note, its from end, to the element
 * the note annotates, its to end (a classifier, a package or another element).
 */
public interface AnchorElement extends ModelRelationship {

    default NoteElement getNote() {
        ModelElement3 note = getModelPropertyAsMetaModelElement("from");
        return note instanceof NoteElement ? (NoteElement) note : null;
    }

    default void setNote(NoteElement note) {
        setModelPropertyAsMetaModelElement("from", note);
    }

    default ModelElement3 getAnnotatedElement() {
        return getModelPropertyAsMetaModelElement("to");
    }

    default void setAnnotatedElement(ModelElement3 element) {
        setModelPropertyAsMetaModelElement("to", element);
    }

    /** The note that owns the anchor: its from end. */
    default void setOwner(ModelElement3 note) {
        setModelPropertyAsMetaModelElement("from", note);
    }

    default void setClassifier(Classifier classifier) {
        setAnnotatedElement(classifier);
    }

    default void setPackageElement(ModelElement3 element) {
        setAnnotatedElement(element);
    }

    default void setFrom(Classifier from) {
        setFromModelElement(from);
    }

    default void setTo(Classifier to) {
        setToModelElement(to);
    }
}
