package app.model;

/**
 * A behavior given by a body text in some language (model type "OpaqueBehavior").
 */
public interface OpaqueBehavior extends ModelElement3 {
}
