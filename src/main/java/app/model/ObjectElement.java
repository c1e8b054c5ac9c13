package app.model;

/**
 * An object (model type "Object").
 */
public interface ObjectElement extends ModelElement3 {
}
