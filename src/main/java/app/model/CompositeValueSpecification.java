package app.model;

/**
 * A value specification given by a body text, such as the specification of a constraint.
 */
public interface CompositeValueSpecification extends ValueSpecification, Specification {

    /** The expression is the body text. */
    default String getExpression() {
        return getBody();
    }

    default String getBody() {
        return getModelPropertyAsString("body");
    }

    default void setBody(String value) {
        setModelPropertyAsString("body", value);
    }
}
