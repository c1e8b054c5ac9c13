package app.vcs.nodes;

/**
 * Marks nodes that report whether they are editable.
 */
public interface Editable {
/**
 * Indicates whether the node is editable.
 */
public boolean isEditable();
}
