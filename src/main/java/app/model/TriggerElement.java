package app.model;

/**
 * A trigger, an element a formed diagram may show.
 */
public interface TriggerElement extends ModelElement3 {
}
