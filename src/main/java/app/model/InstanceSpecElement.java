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

    default SlotCollection getSlots() {
        return getSlots(false);
    }

    /** The slots, kept in the "slots" property as a SlotCollection; a list held under another type is moved into one. */
    default SlotCollection getSlots(boolean create) {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("slots", false);
        if (held instanceof SlotCollection || (held == null && !create)) {
            return (SlotCollection) held;
        }
        SlotCollection slots = new SlotCollection();
        if (held != null) {
            for (ModelElement3 slot : held.toMetaModelElementArray()) {
                slots.addMetaModelElement(slot);
            }
        }
        setModelPropertyAsCompositeMetaModelElementCollection("slots", slots);
        return slots;
    }

    default ValueSpecification getSpecification() {
        return (ValueSpecification) getModelPropertyAsCompositeMetaModelElement("specification");
    }

    default void setSpecification(ValueSpecification specification) {
        setModelPropertyAsCompositeMetaModelElement("specification", specification);
    }
}
