/*
 * Wraps a ChangeEntry as a tree node whose add, remove and update run through the element
 * operations of the ModelContext from the owner dialog. An optional caption, set after
 * construction, replaces the entry name as the label. Until setCaption is called with a non-null
 * value, the entry name is shown. A conflicted entry is disabled, and isNew decides both the child
 * and leaf answers, which are therefore always opposite.
 */
package app.conflict;

import javax.swing.JLabel;
import app.checkin.ChangeEntry;
import app.util.PathUtils;
import app.model7.ModelContext;

public class FieldNode extends ExplorerNode {
    private final ChangeEntry field;
    private final ModelContext actions;
    /**
     * Mutable label override; null means toString falls back to the entry name.
     */
    private String caption;

    public FieldNode(ChangeEntry field, CommitDialog owner) {
        this.field = field;
        this.actions = owner.getRepository();
    }

    public ChangeEntry getField() {
        return this.field;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.caption != null ? this.caption : this.field.getName();
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getField());
    }

    @Override
    protected boolean isEnabled() {
        return !getField().isConflicted();
    }

    @Override
    protected void doAdd() {
        this.actions.addElement(getField());
    }

    @Override
    protected void doRemove() {
        this.actions.removeElement(getField());
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeElement(getField());
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddElement(getField());
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveElement(getField());
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isElementLocked(getField());
    }

    @Override
    protected boolean hasChildren() {
        return this.field.isNew();
    }

    @Override
    protected boolean isLeafNode() {
        return !this.field.isNew();
    }

    @Override
    protected boolean isCustomIcon() {
        // The custom icon applies to any group other than 'N'.
        return this.field.getGroup() != 'N';
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        ChangeEntry col = getField();
        // added and deleted are exact opposites, and the third flag is set only for an entry that
        // is both new and conflicted.
        boolean added = col.isNew();
        boolean deleted = !col.isNew();
        boolean visible = col.isNew() && col.isConflicted();
        // The icon is keyed on PathUtils.fileName of the entry name together with the entry's
        // group character.
        render.setIcon(li.labelHelper.createIcon(PathUtils.fileName(col.getName()), col.getGroup(), added, deleted, visible));
    }

    @Override
    protected Object getUserObject() {
        return this.field;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String value) {
        this.caption = value;
    }
}
