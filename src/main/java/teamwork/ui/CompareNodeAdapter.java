package teamwork.ui;

/**
 * Gives an item's display name and sort key, and attaches the item to a CompareNode.
 */
interface CompareNodeAdapter {
    String getName(Object item);

    String getSortKey(Object item);

    void attach(CompareNode node, Object item);
}
