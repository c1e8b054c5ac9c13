package app.model;

/**
 * A realization (model type "Realization").
 */
public interface RealizationElement extends ModelElement3 {
}
