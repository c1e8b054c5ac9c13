package app.model;

/**
 * The expression that assigns a resource to an activity's resource role.
 */
public interface AssignmentExpression extends ModelElement3 {

    default String getExpression() {
        return getModelPropertyAsString("expression");
    }

    default void setExpression(String expression) {
        setModelPropertyAsString("expression", expression);
    }
}
