/*
 * Presents a merge task as a read-only tree node. The label, icon, expansion state and visitor
 * dispatch all come from the task's ChangeEntry. Add, remove and update are disabled: every can*
 * check returns false and the do* methods do nothing. The entry's isNew flag decides both whether
 * the node has children and whether it is a leaf, so those two answers are always opposite.
 */
package app.conflict;

import javax.swing.JLabel;
import app.checkin.ChangeEntry;
import app.util.PathUtils;
import app.merge.FileMergeTask;

class AttributeNode extends ExplorerNode {
    private final FileMergeTask attribute;
    private final CommitDialog actions;

    public AttributeNode(FileMergeTask attribute, CommitDialog actions) {
        this.attribute = attribute;
        this.actions = actions;
    }

    public FileMergeTask getAttribute() {
        return this.attribute;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.attribute.getItem().getName();
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        // added and deleted are each other's negation, so the icon always carries exactly one of
        // the two flags; the final false leaves the third flag off.
        ChangeEntry key = this.attribute.getItem();
        boolean added = key.isNew();
        boolean deleted = !key.isNew();
        render.setIcon(li.labelHelper.createIcon(PathUtils.fileName(key.getName()), key.getGroup(), added, deleted, false));
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(this.attribute.getItem());
    }

    @Override
    protected void doAdd() {
    }

    @Override
    protected void doUpdate() {
    }

    @Override
    protected void doRemove() {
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
        return this.attribute.getItem().isNew();
    }

    @Override
    protected boolean isLeafNode() {
        return this.attribute.getItem().isNew() ? false : true;
    }

    @Override
    protected boolean isCustomIcon() {
        // The custom icon applies to every group except 'N'.
        return this.attribute.getItem().getGroup() != 'N';
    }

    @Override
    protected Object getUserObject() {
        return this.attribute;
    }
}
