package app2.model;

/** A connector between two parts of a structured classifier. */
public interface ModelConnector extends app.model.Relationship2 {
}
