package app2.model;

import app.model.ModelElement3;

/**
 * An element with a start and a finish date (a task of a schedule): a report writes both dates in
 * the user's date format.
 */
public interface ScheduleItem extends ModelElement3 {
}
