package v.model;

/**
 * An abstraction relationship between two elements.
 */
public interface AbstractionLink extends app.model.ModelElement3 {
}
