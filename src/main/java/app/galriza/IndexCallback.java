package app.galriza;

/**
 * A tree node that places its children at sorted indices (the navigator's selectable nodes).
 * Nothing calls a node through this type; it marks the nodes as such.
 */
public interface IndexCallback {
}
