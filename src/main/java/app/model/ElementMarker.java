package app.model;

/**
 * Marks the XMI element mappers of the package-like and actor elements (models, profiles, use
 * cases, actors).
 */
public interface ElementMarker {
}
