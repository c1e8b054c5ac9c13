package app.model;

/**
 * A change event: the expression (the body) whose change raises it.
 */
public interface ChangeEvent extends ModelElement3 {

    String getBody();

    void setBody(String body);

    default String getChangeExpression() {
        return getBody();
    }

    default void setExpression(String expression) {
        setBody(expression);
    }
}
