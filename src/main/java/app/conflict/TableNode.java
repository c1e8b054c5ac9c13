/*
 * Wraps a ReportEntry as a tree node whose add, remove and update use the report-entry operations
 * of the ModelContext from the owner dialog. The icon comes from a decision tree over the entry's
 * flags: text changes first, then the page-index branch, then dirty, then added, then the rest.
 * Outside the page-index branch, getPageCount separates local from server variants. hasTextChanges
 * also disables the node. A single hasChanges flag drives the child, leaf and custom-icon answers.
 */
package app.conflict;

import javax.swing.JLabel;
import app.model7.ModelContext;
import app.report.model.ReportEntry;

class TableNode extends ExplorerNode {
    private final ReportEntry table;
    private final ModelContext actions;

    public TableNode(ReportEntry table, CommitDialog owner) {
        this.table = table;
        this.actions = owner.getRepository();
    }

    public ReportEntry getTable() {
        return this.table;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.table.getTitle();
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getTable());
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        ReportEntry diag = getTable();
        // Text changes override every other flag and give the plain icon.
        if (diag.hasTextChanges()) {
            render.setIcon(li.propertyPlainIcon);
        } else if (diag.hasPageIndex()) {
            // With a page index, the local variants need all three of title, document title and
            // remarks changed; then dirty gives local-created, added gives local-deleted, and
            // anything else local-updated. If any of the three is unchanged, removed gives
            // server-created, changed gives server-deleted, and anything else server-updated.
            if (diag.getTitleChanged() && diag.getDocumentTitleChanged() && diag.getRemarksChanged()) {
                if (diag.getDirty()) {
                    render.setIcon(li.propertyLocalCreatedIcon);
                } else if (diag.getAdded()) {
                    render.setIcon(li.propertyLocalDeletedIcon);
                } else {
                    render.setIcon(li.propertyLocalUpdatedIcon);
                }
            } else if (diag.getRemoved()) {
                render.setIcon(li.propertyServerCreatedIcon);
            } else if (diag.getChanged()) {
                render.setIcon(li.propertyServerDeletedIcon);
            } else {
                render.setIcon(li.propertyServerUpdatedIcon);
            }
        } else if (diag.getDirty()) {
            // Without a page index, a page count of -1 selects the local variant and any other
            // count the server one. For example, a dirty entry with count -1 gets
            // propertyLocalCreatedIcon, and with count 3 it gets propertyServerCreatedIcon.
            if (diag.getPageCount() == -1) {
                render.setIcon(li.propertyLocalCreatedIcon);
            } else {
                render.setIcon(li.propertyServerCreatedIcon);
            }
        } else if (diag.getAdded()) {
            // An added entry maps to the deleted icons here, as it does in the page-index branch.
            if (diag.getPageCount() == -1) {
                render.setIcon(li.propertyLocalDeletedIcon);
            } else {
                render.setIcon(li.propertyServerDeletedIcon);
            }
        } else if (diag.getPageCount() == -1) {
            render.setIcon(li.propertyLocalUpdatedIcon);
        } else {
            render.setIcon(li.propertyServerUpdatedIcon);
        }
    }

    @Override
    protected boolean isEnabled() {
        return !getTable().hasTextChanges();
    }

    @Override
    protected void doAdd() {
        this.actions.addReportEntry(getTable());
    }

    @Override
    protected void doRemove() {
        this.actions.removeReportEntry(getTable());
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeReportEntry(getTable());
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddReportEntry(getTable());
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveReportEntry(getTable());
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isReportEntryLocked(getTable());
    }

    @Override
    protected boolean hasChildren() {
        // hasChildren, isLeafNode and isCustomIcon all return hasChanges.
        return this.table.hasChanges();
    }

    @Override
    protected boolean isLeafNode() {
        return this.table.hasChanges();
    }

    @Override
    protected boolean isCustomIcon() {
        return this.table.hasChanges();
    }

    @Override
    protected Object getUserObject() {
        return this.table;
    }
}
