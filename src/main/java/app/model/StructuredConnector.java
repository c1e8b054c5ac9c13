package app.model;

/** A connector between the parts of a structured class (model type "StructuredConnector"). */
public interface StructuredConnector extends Relationship2 {
}
