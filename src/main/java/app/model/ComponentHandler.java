package app.model;

/**
 * The names that its implementors share.
 */
public interface ComponentHandler {
}
