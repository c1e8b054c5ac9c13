package app.model;

import v.model.Association2;

/**
 * One end of an association: the association, whether it is the from end, and the element it is
 * attached to.
 */
public interface RelationshipEnd2 extends ModelElement3 {

    Association2 getAssociation();

    boolean isFromEnd();

    /** The element the end is attached to (its property "EndModelElement", the pane's Element row). */
    default ModelElement3 getAttachedElement() {
        return getModelPropertyAsMetaModelElement("EndModelElement");
    }

    /** The type of the end: the element attached to it. */
    default ModelElement3 getTypeElement() {
        return getAttachedElement();
    }

    /** Attaches the end to the classifier: the element getAttachedElement reads. */
    default void setClassifier(Classifier classifier) {
        getModelPropertyByName("EndModelElement").setValue(classifier);
    }

    /** Attaches the end to the classifier, under the names the Rhapsody and Rose imports use. */
    default void setType(Classifier classifier) {
        setClassifier(classifier);
    }

    /** Attaches the end to the classifier, under the name the Rhapsody import uses. */
    default void setElement(Classifier classifier) {
        setClassifier(classifier);
    }

    /** The end's multiplicity, as its property holds it. */
    default Object getMultiplicity() {
        return getModelPropertyAsString("multiplicity");
    }

    /** Attaches the end to the classifier (setClassifier). */
    default void setParticipant(Classifier participant) {
        setClassifier(participant);
    }

    /** The end's side: 0 for the from end, 1 for the to end (getEndKind). */
    default int getSide() {
        return getEndKind();
    }

    default int getEndIndex() {
        return getEndKind();
    }

    /** 0 for the from end of the association, 1 for its to end. */
    default int getEndKind() {
        return isFromEnd() ? 0 : 1;
    }

    /** The element the end is attached to, under the name some callers use. */
    default ModelElement3 getElement() {
        return getAttachedElement();
    }

    default ModelElement3 getTargetElement() {
        return getAttachedElement();
    }

    default ModelElement3 getEndElement() {
        return getAttachedElement();
    }

    default ModelElement3 getRelatedElement() {
        return getAttachedElement();
    }

    default ModelElement3 getModelElement() {
        return getAttachedElement();
    }

    default ModelElement3 getParticipant() {
        return getAttachedElement();
    }

    default ModelElement3 getReferencedModel() {
        return getAttachedElement();
    }

    default ModelElement3 getRelationshipModel() {
        return getAttachedElement();
    }

    default void setRelationshipModel(Classifier classifier) {
        setClassifier(classifier);
    }

    /** The end's type: the classifier it is attached to (getClassifier). */
    default Classifier getEndType() {
        return getClassifier();
    }

    /** The classifier the end is attached to (getClassifier). */
    default Classifier getEndClassifier() {
        return getClassifier();
    }

    /** The classifier the end is attached to (getClassifier). */
    default Classifier getClassElement() {
        return getClassifier();
    }

    /** The classifier the end is attached to, or null when it is attached to something else. */
    default Classifier getClassifier() {
        ModelElement3 attached = getAttachedElement();
        return attached instanceof Classifier ? (Classifier) attached : null;
    }

    /** The association, under the name some callers use. */
    default Association2 getRelationship() {
        return getAssociation();
    }

    /** The end itself, as the association builder reads the end detail from it. */
    default RelationshipEnd2 getEndObject() {
        return this;
    }

    /** The element the end is attached to, whose ORM detail the synchronization marks. */
    default ModelElement3 getOwner() {
        return getAttachedElement();
    }

    /** The association the end belongs to, as the column sync binds a column to it. */
    default Association2 getLink() {
        return getAssociation();
    }

    /** The other end of the association. */
    default RelationshipEnd2 getOppositeEnd() {
        Association2 association = getAssociation();
        if (association == null) {
            return null;
        }
        return association.getFrom() == this ? association.getTo() : association.getFrom();
    }

    default RelationshipEnd2 getOtherEnd() {
        return getOppositeEnd();
    }

    default void setModelElement(Classifier classifier) {
        setClassifier(classifier);
    }

    /** The lifeline (or gate) an interaction link end covers: the element it is attached to. */
    default Classifier getCovered() {
        ModelElement3 element = getAttachedElement();
        return element instanceof Classifier ? (Classifier) element : null;
    }

    default void setCovered(Classifier covered) {
        setClassifier(covered);
    }

    /** Attaches the end to the classifier: it becomes the end's participant. */
    default void connect(Classifier classifier) {
        setClassifier(classifier);
    }

    /** Attaches the end to the classifier, under the name the link readers use. */
    default void add(Classifier classifier) {
        setClassifier(classifier);
    }

    /** The classifier the end is attached to. */
    default Classifier getOwnerClassifier() {
        return getClassifier();
    }

    /** Whether this is the to end of its association. */
    default boolean isToSide() {
        return !isFromEnd();
    }

    default boolean isToEnd() {
        return !isFromEnd();
    }

    /** Whether messages leave through this end: the from end of a link sends. */
    default boolean isSenderEnd() {
        return isFromEnd();
    }

    default boolean isReceiverEnd() {
        return !isFromEnd();
    }
}
