package teamwork.ui;

/**
 * Lets the change tree label an arbitrary child object and attach it to a ChangeNode.
 */
interface ChangeNodeAdapter {
    String getLabel(Object item);

    void addChild(ChangeNode parent, Object item);
}
