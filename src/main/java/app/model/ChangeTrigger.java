package app.model;

/**
 * A change trigger: the expression whose change fires it.
 */
public interface ChangeTrigger extends ModelElement3 {

    String getChangeExpression();

    void setChangeExpression(String expression);

    default void setExpression(String expression) {
        setChangeExpression(expression);
    }
}
