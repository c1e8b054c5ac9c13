package app.model;

/**
 * A lifeline of an interaction, as the model hands it out: the element it represents (a
 * classifier, a class, or one by name), its base classifier, whether it is active, a multi-object,
 * covered by a fragment or destroyed, how it terminates, and the activations on it.
 */
public interface Lifeline extends ModelElement3 {

    ModelElement3 getRepresents();

    void setRepresents(ModelElement3 element);

    ModelElement3 getRepresentedClassifier();

    void setRepresentedClass(PackageElement type);

    void setRepresentedName(String name);

    /** The name of the represented type where it is given by name alone. */
    String getTypeName();

    void setBaseClassifier(ModelElement3 classifier);

    /** Makes the lifeline part of the given interaction or fragment. */
    void attachTo(ModelElement3 owner);

    boolean isActive();

    void setActive(boolean active);

    boolean isMultiObject();

    void setMultiObject(boolean multiObject);

    void setMultipleInstances(boolean multiple);

    void setCovered(boolean covered);

    void setDestroyed(boolean destroyed);

    int getTermination();

    void setTermination(int termination);

    /** The activations on the lifeline, in their order down it. */
    ActivationOwner getActivationOwner();

    void setActivations(ActivationOwner activations);

    /** The packages the lifeline belongs to; null until set. */
    app2.model.MetaModelSet getPackages();

    void setPackages(app2.model.MetaModelSet packages);

    /** The lifeline's concurrent regions (its "concurrents"); null when it has none. */
    default ModelElementCollection getConcurrents() {
        return getModelPropertyAsMetaModelElementCollection("concurrents", false);
    }

    /** The attribute links the lifeline holds (its "attributeLinks"); null when it has none. */
    default ModelElementCollection getAttributeLinks() {
        return getModelPropertyAsMetaModelElementCollection("attributeLinks", false);
    }

    default ActivationOwner getActivations() {
        return getActivationOwner();
    }

    default ActivationOwner getActions() {
        return getActivationOwner();
    }

    /** The interaction or fragment the lifeline belongs to. */
    default ModelElement3 getOwner() {
        return getOwnerElement();
    }

    /** The fragments that cover the lifeline. */
    default ModelElementCollection getMetaModel() {
        return getModelPropertyAsMetaModelElementCollection("coveredBy", true);
    }
}
