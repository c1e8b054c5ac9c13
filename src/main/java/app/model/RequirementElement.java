package app.model;

/**
 * A requirement (model type "Requirement").
 */
public interface RequirementElement extends ModelElement3 {
}
