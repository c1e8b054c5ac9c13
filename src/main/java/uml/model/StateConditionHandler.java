package uml.model;

/** Marks the XMI exporter of a timing diagram's state conditions. */
public interface StateConditionHandler {
}
