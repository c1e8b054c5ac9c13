package app.model;

/**
 * The records of sample data a table holds (model type "EntityRecordContainer"): its children are
 * the records, of model type "EntityRecord".
 */
public interface KeyContainer extends ModelElement3 {
}
