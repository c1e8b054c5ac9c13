package app.model;

/**
 * The rule (condition) of a business process event: its expression.
 */
public interface Rule extends ModelElement3 {

    String getExpression();

    void setExpression(String expression);
}
