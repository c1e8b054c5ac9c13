package app.metamodel;

import app.model.ModelElement3;

/**
 * A task that sends a one-way message; isOneWay tells whether no answer is awaited.
 */
public interface OneWayTask extends ModelElement3 {
    boolean isOneWay();
}
