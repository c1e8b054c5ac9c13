package app.model;

/**
 * An association class (model type "AssociationClass"), as the model hands it out: it ties a class
 * (its from element, property "from") to an association (its to element, property "to"), and
 * callers name the two ends in several ways, each with one body.
 */
public interface Association4 extends Relationship2, Classifier {

    default ModelElement3 getFrom() {
        return getModelPropertyAsMetaModelElement("from");
    }

    default ModelElement3 getTo() {
        return getModelPropertyAsMetaModelElement("to");
    }

    default void setFrom(ModelElement3 from) {
        setModelPropertyAsMetaModelElement("from", from);
    }

    default void setTo(ModelElement3 to) {
        setModelPropertyAsMetaModelElement("to", to);
    }

    /** A classifier given as an end goes to the same property as any other element. */
    @Override
    default void setFrom(Classifier from) {
        setFrom((ModelElement3) from);
    }

    @Override
    default void setTo(Classifier to) {
        setTo((ModelElement3) to);
    }

    default ModelElement3 getFromElement() {
        return getFrom();
    }

    default ModelElement3 getToElement() {
        return getTo();
    }

    /** The class of the association class, which an attribute made from it has as its type. */
    default ModelElement3 getType() {
        return getFrom();
    }

    default void setClassifier(PackageElement classifier) {
        setFrom(classifier);
    }

    /** The class of the association class is its from end, as setClassifier(PackageElement). */
    @Override
    default void setClassifier(Classifier classifier) {
        setFrom(classifier);
    }

    default void setOwnerClass(PackageElement classifier) {
        setFrom(classifier);
    }

    default void setAssociationLink(AssociationLink association) {
        setTo(association);
    }

    default void setAssociation(AssociationLink association) {
        setTo(association);
    }

    default void setLinkedElement(Classifier association) {
        setTo(association);
    }

    /** The kind the association's mapping writes (property "dependencyKind"). */
    default void setDependencyKind(DependencyKind kind) {
        setModelPropertyAsString("dependencyKind", kind == null ? null : kind.getValue());
    }
}
