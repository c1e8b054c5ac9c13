package app.model;

/**
 * A constraint: its expression text.
 */
public interface Constraint extends ModelElement3 {

    String getExpression();

    void setExpression(String expression);
}
