package app.reference;

/**
 * A scope of the model tree.
 */
public class NodeScope {
}
