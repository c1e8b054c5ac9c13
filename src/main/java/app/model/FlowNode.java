package app.model;

/**
 * An element of a business process that flows and messages connect, such as a participant or a
 * task, as the model hands it out.
 */
public interface FlowNode extends ModelElement3 {
}
