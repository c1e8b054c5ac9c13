/*
 * Wraps a ModelProperty as a tree node whose add, remove and update go to the item operations of
 * the ModelContext from the owner dialog. Each operation has a can* check against the same
 * property. The node also carries a ModelReference array that callers set and read through
 * setArrays and getArrays. needsUpdate disables the node and picks the plain icon, while
 * isUnindexed selects the local-updated icon and drives the child answer.
 */
package app.conflict;

import javax.swing.JLabel;
import app.checkin.ModelProperty;
import app.model7.ModelContext;
import app.model.ModelReference;

public class ParameterNode extends ExplorerNode {
    private final ModelProperty parameter;
    private final ModelContext actions;
    /**
     * Null until setArrays is called; the reference passed in is stored as given.
     */
    private ModelReference[] arrays;

    public ParameterNode(ModelProperty parameter, CommitDialog owner) {
        this.parameter = parameter;
        this.actions = owner.getRepository();
    }

    public ModelProperty getParameter() {
        return this.parameter;
    }

    public void setArrays(ModelReference[] value) {
        this.arrays = value;
    }

    public ModelReference[] getArrays() {
        return this.arrays;
    }

    @Override // java.lang.Object
    public String toString() {
        // The label comes from the static ModelProperty.toDisplayLabel applied to the raw property
        // name.
        return ModelProperty.toDisplayLabel(this.parameter.getName());
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getParameter());
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        ModelProperty property = getParameter();
        // needsUpdate takes precedence over isUnindexed, and a property with neither flag gets the
        // server-updated icon.
        if (property.needsUpdate()) {
            render.setIcon(li.propertyPlainIcon);
        } else if (property.isUnindexed()) {
            render.setIcon(li.propertyLocalUpdatedIcon);
        } else {
            render.setIcon(li.propertyServerUpdatedIcon);
        }
    }

    @Override
    protected boolean isEnabled() {
        return !getParameter().needsUpdate();
    }

    @Override
    protected void doAdd() {
        this.actions.addItem(getParameter());
    }

    @Override
    protected void doRemove() {
        this.actions.removeItem(getParameter());
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeItem(getParameter());
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddItem(getParameter());
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveItem(getParameter());
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isItemLocked(getParameter());
    }

    @Override
    protected boolean hasChildren() {
        return this.parameter.isUnindexed();
    }

    @Override
    protected boolean isLeafNode() {
        // Only a property with neither needsUpdate nor isUnindexed is a leaf. One that only needs
        // an update is neither a leaf nor reported as having children.
        return (this.parameter.needsUpdate() || this.parameter.isUnindexed()) ? false : true;
    }

    @Override
    public boolean isCustomIcon() {
        // Custom icons apply to any kind other than 'N'.
        return this.parameter.getKind() != 'N';
    }

    @Override
    protected Object getUserObject() {
        return this.parameter;
    }
}
