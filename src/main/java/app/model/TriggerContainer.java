package app.model;

/**
 * The holder of a table's database triggers (model type "DBTriggerContainer").
 */
public interface TriggerContainer extends ModelElement3 {
}
