package app.model;

/**
 * A generalization (model type "Generalization").
 */
public interface GeneralizationElement extends ModelElement3 {
}
