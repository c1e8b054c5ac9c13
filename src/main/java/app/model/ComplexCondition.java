package app.model;

/**
 * A complex condition of a business process flow: its expression.
 */
public interface ComplexCondition extends ModelElement3 {

    String getExpression();

    void setExpression(String expression);

    default String getCondition() {
        return getExpression();
    }

    default void setCondition(String condition) {
        setExpression(condition);
    }
}
