/*
 * Presents a ViewBuilder, paired with its ProjectDocument, as a fixed "(Logical View)" tree node
 * that is always enabled and always drawn with the local-updated icon. The visitor receives both
 * the schema and the builder. The do* methods route to the border operations of the ModelContext
 * from the owner dialog, while the can* checks here return false for every request. The builder's
 * isConflicted flag alone drives the child, conflict and leaf answers.
 */
package app.conflict;

import javax.swing.JLabel;
import app.model.merge.ProjectDocument;
import app.model.merge.ViewBuilder;
import app.model7.ModelContext;

class LogicalViewNode extends ExplorerNode {
    private final ProjectDocument schema;
    private final ViewBuilder logicalView;
    private final ModelContext actions;

    public LogicalViewNode(ProjectDocument schema, ViewBuilder logicalView, CommitDialog owner) {
        this.schema = schema;
        this.logicalView = logicalView;
        this.actions = owner.getRepository();
    }

    public ViewBuilder getLogicalView() {
        return this.logicalView;
    }

    public ProjectDocument getSchema() {
        return this.schema;
    }

    @Override // java.lang.Object
    public String toString() {
        return "(Logical View)";
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        render.setIcon(li.propertyLocalUpdatedIcon);
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getSchema(), getLogicalView());
    }

    @Override
    protected void doAdd() {
        this.actions.addBorder(getLogicalView());
    }

    @Override
    protected void doRemove() {
        this.actions.removeBorder(getLogicalView());
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeBorder(getLogicalView());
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
        // hasChildren, hasConflict and isLeafNode all return the same isConflicted value, so they
        // change together.
        return this.logicalView.isConflicted();
    }

    @Override
    protected boolean hasConflict() {
        return this.logicalView.isConflicted();
    }

    @Override
    protected boolean isLeafNode() {
        return this.logicalView.isConflicted();
    }

    @Override
    protected boolean isCustomIcon() {
        return true;
    }

    @Override
    protected Object getUserObject() {
        // The user object is the builder, not the schema.
        return this.logicalView;
    }
}
