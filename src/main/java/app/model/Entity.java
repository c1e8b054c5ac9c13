package app.model;

/**
 * An entity of a business process, which an entity participant refers to.
 */
public interface Entity extends ModelElement3 {
}
