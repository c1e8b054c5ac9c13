package app.model;

/** A connector that joins a required interface of a part to a provided one of another. */
public interface AssemblyConnector extends CompositeConnection {
}
