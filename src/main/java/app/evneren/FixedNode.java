package app.evneren;

/**
 * A node of the model explorer that stands for no model element of its own and keeps its place
 * and state: a multi-click on it, as on a diagram node, neither expands nor collapses it.
 */
public interface FixedNode {
}
