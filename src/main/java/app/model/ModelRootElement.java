package app.model;

/**
 * The root element of a model, above its top-level packages and folders: a report's trail of an
 * element's parents leaves it out.
 */
public interface ModelRootElement extends ModelElement3 {
}
