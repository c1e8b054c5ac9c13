package app.model;

/**
 * An extension point of a use case (model type "ExtensionPoint").
 */
public interface ExtensionPointModel extends ModelElement3 {
}
