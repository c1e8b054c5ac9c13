package app.model;

/**
 * A constraint of the model (model type "ConstraintElement"), as the model hands it out: the
 * elements it constrains (property "constrainedElements") and the value specification that states
 * it, which it owns (property "specification"). Each name that callers use for one value has one
 * body.
 */
public interface PackageElement2 extends ModelElement3 {

    default ModelElementCollection getConstrainedElements() {
        return getModelPropertyAsMetaModelElementCollection("constrainedElements", true);
    }

    default ValueSpecification getSpecification() {
        return (ValueSpecification) getModelPropertyAsCompositeMetaModelElement("specification");
    }

    default void setSpecification(ValueSpecification specification) {
        setModelPropertyAsCompositeMetaModelElement("specification", specification);
    }

    default ValueSpecification getValueSpecification() {
        return getSpecification();
    }

    default void setValueSpecification(ValueSpecification specification) {
        setSpecification(specification);
    }

    default ValueSpecification getValue() {
        return getSpecification();
    }

    /** The tagged values of the constraint, which it owns (property "taggedValues"). */
    default TaggedValueContainer getTaggedValues() {
        return (TaggedValueContainer) getModelPropertyAsCompositeMetaModelElement("taggedValues");
    }

    default void setTaggedValues(TaggedValueContainer container) {
        setModelPropertyAsCompositeMetaModelElement("taggedValues", container);
    }

    /**
     * The text of the constraint: the text of its specification, else its name, or its nickname
     * when asked for.
     */
    default String getText(boolean nickname) {
        ValueSpecification specification = getSpecification();
        String text = specification == null ? null : specification.getText();
        if (text != null) {
            return text;
        }
        return nickname ? getNickname() : getName();
    }
}
