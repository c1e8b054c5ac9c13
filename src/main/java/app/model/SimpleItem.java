package app.model;

/**
 * Adds nothing to CompositeNode apart from binding it to a workspace.
 */
public class SimpleItem extends CompositeNode {
    public SimpleItem(Workspace2 registry) {
        super(registry);
    }

    /** The name of the field that holds the component. */
    public String getFieldName() {
        return getName();
    }

    public Item[] getChildren() {
        return toArray();
    }

    public int getMemberCount() {
        return size();
    }

    public java.util.Iterator getMemberIterator() {
        return iterator();
    }
}
