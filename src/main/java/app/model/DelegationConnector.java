package app.model;

/** A connector that hands a port of a component on to a part inside it. */
public interface DelegationConnector extends CompositeConnection {
}
