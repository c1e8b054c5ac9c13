/*
 * Wraps a LocalizedEntry as a tree node, taking its label, enablement, icon and expansion from the
 * entry. Add, remove and update are routed to the note operations of the ModelContext obtained
 * from the owner dialog. Each can* method asks that context about the same entry as its do*
 * counterpart. An entry with a pending translation is disabled and shown with the plain icon.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.JLabel;
import app.docs2.LocalizedEntry;
import app.model7.ModelContext;

class ConstraintNode extends ExplorerNode {
    private final LocalizedEntry entry;
    private final ModelContext actions;

    public ConstraintNode(LocalizedEntry entry, CommitDialog owner) {
        this.entry = entry;
        this.actions = owner.getRepository();
    }

    @Override // java.lang.Object
    public String toString() {
        return this.entry.getDisplayName();
    }

    @Override
    protected boolean isEnabled() {
        return !this.entry.hasPendingTranslation();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        Icon icon = null;
        // A pending translation takes priority over deletion, so an entry that is both pending and
        // deleted gets the plain icon. Otherwise deleted entries get the local-updated icon and
        // the rest get the server-updated icon.
        if (this.entry.hasPendingTranslation()) {
            icon = li.propertyPlainIcon;
        } else if (this.entry.isDeleted()) {
            icon = li.propertyLocalUpdatedIcon;
        } else {
            icon = li.propertyServerUpdatedIcon;
        }
        render.setIcon(icon);
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(this.entry);
    }

    @Override
    protected void doAdd() {
        this.actions.addNote(this.entry);
    }

    @Override
    protected void doRemove() {
        this.actions.removeNote(this.entry);
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeNote(this.entry);
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddNote(this.entry);
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveNote(this.entry);
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isNoteLocked(this.entry);
    }

    @Override
    protected boolean hasChildren() {
        // hasChildren tests only isChanged, while isLeafNode below also counts a pending
        // translation. A pending but unchanged entry is therefore neither a leaf nor reported as
        // having children.
        return this.entry.isChanged();
    }

    @Override
    protected boolean isLeafNode() {
        return (this.entry.hasPendingTranslation() || this.entry.isChanged()) ? false : true;
    }

    @Override
    protected boolean isCustomIcon() {
        return true;
    }

    @Override
    protected Object getUserObject() {
        return this.entry;
    }
}
