package app.model;

/**
 * A unique constraint of a table (model type "DBUniqueConstraint"): it lists the columns it
 * covers under its property "columns", and a table refers to it under "constraints".
 */
public interface AttributeElement extends ModelElement3 {
}
