package app.model;

/**
 * One record of a table's sample data (model type "EntityRecord"): its children are its cells, of
 * model type "EntityRecordCell".
 */
public interface KeyElement extends ModelElement3 {
}
