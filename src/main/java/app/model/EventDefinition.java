package app.model;

/**
 * An event definition of no more specific kind (the BPMN eventDefinition element).
 */
public interface EventDefinition extends ModelElement3 {
}
