/*
 * Shows a NicknameIndex as a read-only tree node labelled with its title. The icon, enablement and
 * expansion come from three flags of the index: hasDetails, hasHiddenEntries and hasMarkedEntries.
 * No action is available, because every can* returns false and every do* is empty. The visitor is
 * called with a null ProjectDocument rather than with the index.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.JLabel;
import app.docs2.NicknameIndex;
import app.model.merge.ProjectDocument;

class IndexNode extends ExplorerNode {
    private final NicknameIndex index;
    private final CommitDialog owner;

    public IndexNode(NicknameIndex index, CommitDialog owner) {
        this.index = index;
        this.owner = owner;
    }

    public NicknameIndex getIndex() {
        return this.index;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.index.getTitle();
    }

    @Override
    protected boolean isEnabled() {
        return !this.index.hasDetails();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        Icon icon = null;
        // hasDetails wins over hasHiddenEntries; the server-updated icon is left for an index with
        // neither flag.
        if (this.index.hasDetails()) {
            icon = li.propertyPlainIcon;
        } else if (this.index.hasHiddenEntries()) {
            icon = li.propertyLocalUpdatedIcon;
        } else {
            icon = li.propertyServerUpdatedIcon;
        }
        render.setIcon(icon);
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        // The cast selects the ProjectDocument overload of visit for the null argument.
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
        return this.index.hasMarkedEntries();
    }

    @Override
    protected boolean isLeafNode() {
        // An index with details or marked entries is not a leaf. One with details but no marked
        // entries is therefore neither a leaf nor reported as having children.
        return (this.index.hasDetails() || this.index.hasMarkedEntries()) ? false : true;
    }

    @Override
    protected boolean isCustomIcon() {
        return false;
    }

    @Override
    protected Object getUserObject() {
        return this.index;
    }
}
