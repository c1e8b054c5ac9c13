/*
 * Wraps a ModelElement2 as a tree node whose add, remove and update use the record operations of
 * the ModelContext from the owner dialog. The label joins the display name with a type label taken
 * from the IconProvider singleton. The icon combines the type name, a depth from the
 * DiagramWriterFactory writer for the element, and the group and action characters. Elements that
 * need persisting are disabled and get the third icon flag. The leaf and child answers match the
 * deleted and added icon flags.
 */
package app.conflict;

import javax.swing.JLabel;
import app.checkin.DiagramWriterFactory;
import app.checkin.ModelElement2;
import app.project.IconProvider;
import app.project.IconProvider;
import app.model7.ModelContext;

public class ObjectNode extends ExplorerNode {
    private final ModelElement2 object;
    private final ModelContext actions;

    public ObjectNode(ModelElement2 object, CommitDialog owner) {
        this.object = object;
        this.actions = owner.getRepository();
    }

    public ModelElement2 getObject() {
        return this.object;
    }

    @Override // java.lang.Object
    public String toString() {
        // A null display name becomes empty. Container-type elements show no type suffix; kind 'b'
        // formats the type name with formatTypeName, and other kinds use the
        // type label.
        String nodeText = this.object.getDisplayName();
        if (nodeText == null) {
            nodeText = "";
        }
        String type = this.object.getTypeNameOrDefault();
        if ("ModelRelationshipContainer".equals(type)) {
            return nodeText;
        }
        String type2 = this.object.getKind() == 'b' ? IconProvider.getInstance().formatTypeName(type) : IconProvider.getInstance().getTypeLabel(type);
        // For example, display name "Order" with a non-container type yields "Order :" followed by
        // the type text.
        return nodeText + " :" + type2;
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getObject());
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        char c;
        char c2;
        ModelElement2 col = getObject();
        String type = col.getTypeNameOrDefault();
        // added requires a new element that needs repair; deleted covers an existing element that
        // either needs repair or is in group 'D'.
        boolean added = col.isNew() && col.needsRepair();
        boolean deleted = !col.isNew() && (col.needsRepair() || col.getGroup() == 'D');
        boolean visible = col.needsPersist();
        // The group and action characters swap slots depending on isNew: a new element passes
        // (group, action) and an existing one passes (action, group).
        if (col.isNew()) {
            c = col.getGroup();
        } else {
            c = col.getAction();
        }
        if (col.isNew()) {
            c2 = col.getAction();
        } else {
            c2 = col.getGroup();
        }
        int depth = DiagramWriterFactory.forElement(col).getDepth();
        render.setIcon(li.labelDecorator.createIcon(type, depth, c, c2, added, deleted, visible));
    }

    @Override
    protected boolean isEnabled() {
        return !getObject().needsPersist();
    }

    @Override
    protected void doAdd() {
        this.actions.addRecord(getObject());
    }

    @Override
    protected void doRemove() {
        this.actions.removeRecord(getObject());
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeRecord(getObject());
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddRecord(getObject());
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveRecord(getObject());
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isRecordLocked(getObject());
    }

    @Override
    protected boolean hasChildren() {
        // Matches the added icon flag: children only for a new element that needs repair.
        return this.object.isNew() && this.object.needsRepair();
    }

    @Override
    protected boolean isLeafNode() {
        // Expanding the negation, a leaf is an existing element that needs repair or is in group
        // 'D'. That is the same condition as the deleted icon flag, so a new element is never a
        // leaf.
        return (this.object.isNew() || (!this.object.needsRepair() && this.object.getGroup() != 'D')) ? false : true;
    }

    @Override
    public boolean isCustomIcon() {
        // The custom icon requires both a group other than 'N' and a pending repair.
        return this.object.getGroup() != 'N' && this.object.needsRepair();
    }

    @Override
    protected Object getUserObject() {
        return getObject();
    }
}
