/*
 * Shows a DocSet as a read-only tree node labelled with its name, with no actions: each can*
 * returns false and each do* does nothing. Its getCurrent flag disables the node and picks the
 * plain icon. When getCurrent is false, getTranslation chooses between the local-updated and
 * server-updated icons, and getKey decides whether the node reports children.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.JLabel;
import app.docs2.DocSet;
import app.model.merge.ProjectDocument;

class KeyNode extends ExplorerNode {
    private final DocSet key;
    private final CommitDialog owner;

    public KeyNode(DocSet key, CommitDialog owner) {
        this.key = key;
        this.owner = owner;
    }

    public DocSet getKey() {
        return this.key;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.key.getName();
    }

    @Override
    protected boolean isEnabled() {
        return !this.key.getCurrent();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        Icon icon = null;
        if (this.key.getCurrent()) {
            icon = li.propertyPlainIcon;
        } else if (this.key.getTranslation()) {
            icon = li.propertyLocalUpdatedIcon;
        } else {
            icon = li.propertyServerUpdatedIcon;
        }
        render.setIcon(icon);
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        // The cast selects the ProjectDocument overload of visit, so the visitor receives null
        // rather than the DocSet.
        lv.visit((ProjectDocument) null);
    }

    @Override
    protected void doAdd() {
    }

    @Override
    protected void doRemove() {
    }

    @Override
    protected void doUpdate() {
    }

    @Override
    protected boolean canAdd() {
        return false;
    }

    @Override
    protected boolean canRemove() {
        return false;
    }

    @Override
    protected boolean canUpdate() {
        return false;
    }

    @Override
    protected boolean hasChildren() {
        return this.key.getKey();
    }

    @Override
    protected boolean isLeafNode() {
        // Only a DocSet with neither getCurrent nor getKey set is a leaf.
        return (this.key.getCurrent() || this.key.getKey()) ? false : true;
    }

    @Override
    protected boolean isCustomIcon() {
        return true;
    }

    @Override
    protected Object getUserObject() {
        return this.key;
    }
}
