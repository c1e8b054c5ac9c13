package app.model;

/** The role of a fact type (model type FactType), an element named by the user. */
public interface FactTypeRole extends ModelElement3 {
}
