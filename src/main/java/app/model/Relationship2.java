package app.model;

/**
 * A relationship going from one classifier (its source, or client) to another (its target, or
 * supplier). Callers read and set the two sides under several names; each pair has one body.
 */
public interface Relationship2 extends ModelElement3, PersistableElement {

    Classifier getFromModelElement();

    Classifier getToModelElement();

    void setFromModelElement(Classifier from);

    void setToModelElement(Classifier to);

    default Classifier getFromClassifier() {
        return getFromModelElement();
    }

    default Classifier getToClassifier() {
        return getToModelElement();
    }

    /** Tells the relationship's listeners that its model changed, so its connectors show it anew. */
    default void fireReflectRelationshipModelChange() {
        r_firePropertyChange("relationship", null, this);
    }

    /** The classifier the relationship comes from, as seen from the one it leads to. */
    default Classifier getRelatedClassifier() {
        return getFromModelElement();
    }

    default Classifier getSource() {
        return getFromModelElement();
    }

    default Classifier getTarget() {
        return getToModelElement();
    }

    default Classifier getSourceElement() {
        return getFromModelElement();
    }

    default Classifier getSourceClassifier() {
        return getFromModelElement();
    }

    default Classifier getTargetClassifier() {
        return getToModelElement();
    }

    default Classifier getTargetElement() {
        return getToModelElement();
    }

    default Classifier getSourceType() {
        return getFromModelElement();
    }

    default Classifier getTargetType() {
        return getToModelElement();
    }

    default void setFromClassifier(Classifier from) {
        setFromModelElement(from);
    }

    default void setToClassifier(Classifier to) {
        setToModelElement(to);
    }

    default void setSource(Classifier from) {
        setFromModelElement(from);
    }

    default void setTarget(Classifier to) {
        setToModelElement(to);
    }

    default void setClient(Classifier from) {
        setFromModelElement(from);
    }

    default void setSupplier(Classifier to) {
        setToModelElement(to);
    }

    /** In a generalization or realization, the specific end (the subtype) is the to end. */
    default Classifier getSubtype() {
        return getToModelElement();
    }

    default void setSubtype(Classifier subtype) {
        setToModelElement(subtype);
    }

    /** The general end (the supertype, or the realized interface) is the from end. */
    default void setSupertype(Classifier supertype) {
        setFromModelElement(supertype);
    }

    default void setFromElement(Classifier from) {
        setFromModelElement(from);
    }

    default void setToElement(Classifier to) {
        setToModelElement(to);
    }

    default void setFrom(Classifier from) {
        setFromModelElement(from);
    }

    default void setTo(Classifier to) {
        setToModelElement(to);
    }

    /** The two sides of a foreign key relationship, which joins two tables. */
    default Classifier getFromTable() {
        return getFromModelElement();
    }

    /** The table a foreign key refers to: its from table. */
    default Classifier getReferencedTable() {
        return getFromTable();
    }

    /** A foreign key's referenced table (its from end) and referencing table (its to end), as the reverse run sets them. */
    default Classifier getReferencedClassifier() {
        return getReferencedTable();
    }

    default Classifier getReferencingClassifier() {
        return getToTable();
    }

    default void setReferencedClassifier(Classifier table) {
        setFromModelElement(table);
    }

    default void setReferencingClassifier(Classifier table) {
        setToModelElement(table);
    }

    default Classifier getSourceTable() {
        return getFromTable();
    }

    default Classifier getTargetTable() {
        return getToTable();
    }

    default Classifier getToTable() {
        return getToModelElement();
    }

    default void setFromTable(Classifier from) {
        setFromModelElement(from);
    }

    default void setToTable(Classifier to) {
        setToModelElement(to);
    }

    /** The from end, as the class diagram's compartments read a relationship added or removed. */
    default Classifier getFromModel() {
        return getFromModelElement();
    }

    /** The general end of a generalization (its supertype), the from end. */
    default Classifier getSupertype() {
        return getFromModelElement();
    }

    /** The supplier (the classifier depended on, or the supertype), the to end. */
    default Classifier getSupplier() {
        return getToModelElement();
    }

    default void setSourceElement(Classifier from) {
        setFromModelElement(from);
    }

    default void setTargetElement(Classifier to) {
        setToModelElement(to);
    }

    /** The first end a relationship is made with is its from end, the second its to end. */
    default void setFirstEnd(Classifier from) {
        setFromModelElement(from);
    }

    default void setSecondEnd(Classifier to) {
        setToModelElement(to);
    }

    /** The element at the from end, as callers that take any element read it. */
    default ModelElement3 getFromElement() {
        return getFromModelElement();
    }

    default ModelElement3 getToElement() {
        return getToModelElement();
    }

    default Classifier getFirstEnd() {
        return getFromModelElement();
    }

    default Classifier getSecondEnd() {
        return getToModelElement();
    }

    default void setSourceClassifier(Classifier source) {
        setFromModelElement(source);
    }

    default void setTargetClassifier(Classifier target) {
        setToModelElement(target);
    }

    /** The element the relationship leads to (a realization's interface, ...). */
    default Classifier getRelatedElement() {
        return getToModelElement();
    }

    /** The two ends of a foreign key: the table the key is in and the table it references. */
    default Classifier getFromEnd() {
        return getFromModelElement();
    }

    default Classifier getToEnd() {
        return getToModelElement();
    }

    /** The two elements an association class joins, the from element first. */
    default Classifier getFirstElement() {
        return getFromModelElement();
    }

    default Classifier getSecondElement() {
        return getToModelElement();
    }

    /** The table that a foreign key lies in (its from element), which holds the rows of a mapped collection. */
    default Classifier getTargetClass() {
        return getFromModelElement();
    }
}
