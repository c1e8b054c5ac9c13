package app.model;

/**
 * A component (model type "Component").
 */
public interface ComponentElement extends ModelElement3 {
}
