package app.model;

/**
 * An activation on a lifeline of a sequence diagram, as the model hands it out: its type, the
 * activations nested in it and the activation it is nested in.
 */
public interface ActionType extends ModelElement3 {

    String getType();

    void setType(String type);

    /** The type an activation has until one is set. */
    String getDefaultType();

    /** The activations nested in this one. */
    ActivationOwner getActivationOwner();

    default ActivationOwner getNestedActivations() {
        return getActivationOwner();
    }

    default ActivationOwner getSubActivations() {
        return getActivationOwner();
    }

    default ActivationOwner getNestedActions() {
        return getActivationOwner();
    }

    default ActivationOwner getNested() {
        return getActivationOwner();
    }

    default ActivationOwner getChildren() {
        return getActivationOwner();
    }

    /** The activations nested in this one, as a collection of model elements. */
    default ModelElementCollection getActivationCollection() {
        return getActivationOwner();
    }

    /** The activation this one is nested in, or null when it lies on the lifeline itself. */
    ActionType getOwnerActivation();

    void setNested(boolean nested);

    /** The elements the activation covers (its lifelines), as its "element" list holds them. */
    default ModelElementList getElement() {
        ModelProperty property = getModelPropertyByName("element");
        if (!(property.getValue() instanceof ModelElementList)) {
            property.setValue(new ModelElementList());
        }
        return (ModelElementList) property.getValue();
    }

    /** The lifeline elements (message ends) the activation holds (property "lifelineElements"). */
    LifelineElementList getLifelineElements();

    default LifelineElementList getMetaModelElements() {
        return getLifelineElements();
    }

    default LifelineElementList getMetaElements() {
        return getLifelineElements();
    }

    default LifelineElementList getReferences() {
        return getLifelineElements();
    }

    default LifelineElementList getOwnedElements() {
        return getLifelineElements();
    }

    default LifelineElementList getLifelineContainer() {
        return getLifelineElements();
    }

    default LifelineElementList getModel() {
        return getLifelineElements();
    }
}
