package app2.model;

import app.model.ModelElement3;

/**
 * A time trigger: the time expression that fires it.
 */
public interface TimeTrigger extends ModelElement3 {

    String getTimeExpression();

    void setTimeExpression(String expression);
}
