package app.model;

/**
 * A value specification given by a body text, such as the specification of a constraint.
 */
public interface CompositeValueSpecification extends ValueSpecification {

    default String getBody() {
        return getModelPropertyAsString("body");
    }

    default void setBody(String value) {
        setModelPropertyAsString("body", value);
    }
}
