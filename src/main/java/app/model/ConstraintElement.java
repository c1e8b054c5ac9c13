package app.model;

/**
 * A constraint: its specification holds the constraint text.
 */
public interface ConstraintElement extends ModelElement3 {

    default CompositeValueSpecification getSpecification() {
        return (CompositeValueSpecification) getModelPropertyAsCompositeMetaModelElement("specification");
    }

    default void setSpecification(CompositeValueSpecification specification) {
        setModelPropertyAsCompositeMetaModelElement("specification", specification);
    }

    /** The elements the constraint applies to. */
    default ModelElementCollection getConstrainedElements() {
        return getModelPropertyAsMetaModelElementCollection("constrainedElements", true);
    }
}
