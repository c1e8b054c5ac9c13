package app.diagram;

/**
 * A listener of a diagram element with an empty body for each event (those of
 * ChildrenListenerType); subclasses override the events they follow.
 */
public class ElementAdapter implements ChildrenListenerType {
}
