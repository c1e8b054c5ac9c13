package app.model;

/**
 * A point on a timing diagram's time line that time messages start or end at.
 */
public interface TimeInstance extends ModelElement3 {
}
