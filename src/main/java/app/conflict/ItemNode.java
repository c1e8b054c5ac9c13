/*
 * Wraps a DiagramOrder as a tree node whose add, remove and update go to the order operations of
 * the ModelContext taken from the owner dialog. Each can* check asks the same context about the
 * same item. The item's canReorder flag disables the node and selects the plain icon. Otherwise
 * the item's own isEnabled flag picks between the local-updated and server-updated icons.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.JLabel;
import app.diagram4.DiagramOrder;
import app.model7.ModelContext;

class ItemNode extends ExplorerNode {
    private final DiagramOrder item;
    private final ModelContext actions;

    public ItemNode(DiagramOrder item, CommitDialog owner) {
        this.item = item;
        this.actions = owner.getRepository();
    }

    public DiagramOrder getItem() {
        return this.item;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.item.getDisplayName();
    }

    @Override
    protected boolean isEnabled() {
        // The node's enablement is the inverse of canReorder and does not depend on the item's
        // isEnabled.
        return !this.item.canReorder();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        Icon icon = null;
        if (this.item.canReorder()) {
            icon = li.propertyPlainIcon;
        } else if (this.item.isEnabled()) {
            icon = li.propertyLocalUpdatedIcon;
        } else {
            icon = li.propertyServerUpdatedIcon;
        }
        render.setIcon(icon);
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(this.item);
    }

    @Override
    protected void doAdd() {
        this.actions.addOrder(this.item);
    }

    @Override
    protected void doRemove() {
        this.actions.removeOrder(this.item);
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeOrder(this.item);
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddOrder(this.item);
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveOrder(this.item);
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isOrderLocked(this.item);
    }

    @Override
    protected boolean hasChildren() {
        // hasChildren follows hasChanges, while isLeafNode is false when the item has changes or
        // can be reordered. A reorderable item without changes is therefore neither a leaf nor
        // reported as having children.
        return this.item.hasChanges();
    }

    @Override
    protected boolean isLeafNode() {
        return (this.item.canReorder() || this.item.hasChanges()) ? false : true;
    }

    @Override
    protected boolean isCustomIcon() {
        return true;
    }

    @Override
    protected Object getUserObject() {
        return this.item;
    }
}
