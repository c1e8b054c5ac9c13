package tree.dnd;

/**
 * Nodes implementing Undraggable cannot be moved within the tree.
 */
public interface Undraggable
{

}
