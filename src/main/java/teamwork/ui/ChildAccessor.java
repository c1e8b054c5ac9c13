package teamwork.ui;

/**
 * Reads and writes the CompareNode children of an item, whether they are kept on the node or in a
 * separate table.
 */
interface ChildAccessor {
    CompareNode[] getChildren(Object item);

    void setChildren(Object item, CompareNode[] items);
}
