package app2.model;

import app.model.ModelElement3;

/**
 * The time event type of a trigger ("EventTypeTime").
 */
public interface TimeEventType extends ModelElement3 {
}
