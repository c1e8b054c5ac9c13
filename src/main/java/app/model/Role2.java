package app.model;

/**
 * A role of a business process, which a role participant refers to.
 */
public interface Role2 extends ModelElement3 {
}
