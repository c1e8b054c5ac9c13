package app.model;

/**
 * A package element of the model, which owns other elements.
 */
public interface PackageElement extends ModelElement3 {
}
