/*
 * Formats an entry key as the label ChangeTreePanel.nodeInfoFor gives it for the owning panel.
 */
package teamwork.ui;

/* package */ class NodeLabelProvider extends EntryContainer {
    final ChangeTreePanel owner;

    NodeLabelProvider(ChangeTreePanel owner) {
        this.owner = owner;
    }

    @Override
    public String format(Object key) {
        return ChangeTreePanel.nodeInfoFor(this.owner, key).getLabel();
    }
}
