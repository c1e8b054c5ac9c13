package app.model;

/**
 * A profile of the model, which holds stereotypes and may own diagrams.
 */
public interface ProfileNode extends ModelElement3 {
}
