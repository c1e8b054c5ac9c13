package app.model;

/**
 * An instance specification (model type "InstanceSpecification"), as the model hands it out: the
 * classifiers it is an instance of (property "classifiers"), its slots, which it owns (property
 * "slots"), and the value specification that states it, which it owns (property
 * "specification"). Each name that callers use for one value has one body.
 */
public interface InstanceSpecElement extends ModelElement3 {

    default ModelElementCollection getClassifiers() {
        return getModelPropertyAsMetaModelElementCollection("classifiers");
    }

    default ModelElementCollection getClassifiers(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("classifiers", create);
    }

    default ModelElementCollection getCollection() {
        return getClassifiers();
    }

    default ModelElementCollection getElementCollection() {
        return getClassifiers();
    }

    default ModelElementCollection getOwnedElements() {
        return getClassifiers();
    }

    default void setCollection(ModelElementCollection classifiers) {
        setModelPropertyAsMetaModelElementCollection("classifiers", classifiers);
    }

    default ModelElementCollection getSlots() {
        return getModelPropertyAsCompositeMetaModelElementCollection("slots");
    }

    default ModelElementCollection getSlots(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("slots", create);
    }

    default ValueSpecification getSpecification() {
        return (ValueSpecification) getModelPropertyAsCompositeMetaModelElement("specification");
    }

    default void setSpecification(ValueSpecification specification) {
        setModelPropertyAsCompositeMetaModelElement("specification", specification);
    }
}
