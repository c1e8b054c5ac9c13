/*
 * Wraps a ProjectDocument as a tree node labelled with its local name. Add, remove and update are
 * routed to the row operations of the ModelContext from the owner dialog, with each can* check
 * asking the same context. hasModelChanges disables the node and picks the plain project icon
 * instead of the updated one. A separate flag, hasChanges, drives the child, leaf and custom-icon
 * answers together.
 */
package app.conflict;

import javax.swing.JLabel;
import app.model.merge.ProjectDocument;
import app.model7.ModelContext;

class SchemaNode extends ExplorerNode {
    private final ProjectDocument schema;
    private final ModelContext actions;

    public SchemaNode(ProjectDocument schema, CommitDialog owner) {
        this.schema = schema;
        this.actions = owner.getRepository();
    }

    public ProjectDocument getSchema() {
        return this.schema;
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getSchema());
    }

    @Override // java.lang.Object
    public String toString() {
        return this.schema.getLocalName();
    }

    @Override
    protected boolean isEnabled() {
        // Enablement and icon both read hasModelChanges, so a disabled schema is always drawn with
        // projectPlainIcon.
        return !getSchema().hasModelChanges();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        if (getSchema().hasModelChanges()) {
            render.setIcon(li.projectPlainIcon);
        } else {
            render.setIcon(li.projectUpdatedIcon);
        }
    }

    @Override
    protected void doAdd() {
        this.actions.addRow(getSchema());
    }

    @Override
    protected void doRemove() {
        this.actions.removeRow(getSchema());
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeRow(getSchema());
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddRow(getSchema());
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveRow(getSchema());
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isRowLocked(getSchema());
    }

    @Override
    protected boolean hasChildren() {
        // hasChildren, isLeafNode and isCustomIcon all return hasChanges, so the three are always
        // equal.
        return this.schema.hasChanges();
    }

    @Override
    protected boolean isLeafNode() {
        return this.schema.hasChanges();
    }

    @Override
    protected boolean isCustomIcon() {
        return this.schema.hasChanges();
    }

    @Override
    protected Object getUserObject() {
        return this.schema;
    }
}
