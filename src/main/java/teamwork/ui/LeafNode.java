package teamwork.ui;

/**
 * The wrapped item is the user object, and its name is the displayed text. A null item shows null.
 */
class LeafNode extends AbstractTreeNode {
    private final NamedItem item;

    /**
     * This class is used to wrap a {@link NamedItem} in a tree node.
     * 
     * @param item the <code>NamedItem</code> to wrap
     */
    public LeafNode(NamedItem item) {
        this.item = item;
        setUserObject(this.item);
    }

    /**
     * @return the name of the {@link NamedItem}.
     */
    @Override
    public String toString() {
        return (item != null) ? item.getName() : null;
    }
}
