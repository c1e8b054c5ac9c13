package app.model;

/**
 * A multiple event definition: the event definitions it holds.
 */
public interface MultipleEventDefinition extends ModelElement3 {

    ModelElementCollection getEventDefinitions();

    int getTrigger();

    boolean isInterrupting();
}
