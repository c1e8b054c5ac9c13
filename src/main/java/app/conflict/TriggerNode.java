/*
 * Wraps a TaggedEntry as a tree node, taking its label, enablement, icon and expansion from the
 * entry. Add, remove and update go to the note operations of the ModelContext from the owner
 * dialog, under the same names ConstraintNode calls. Each can* check asks the context about the
 * same entry as its do* counterpart. A pending translation disables the node and gives the plain
 * icon.
 */
package app.conflict;

import javax.swing.Icon;
import javax.swing.JLabel;
import app.docs2.TaggedEntry;
import app.model7.ModelContext;

class TriggerNode extends ExplorerNode {
    private final TaggedEntry trigger;
    private final ModelContext actions;

    public TriggerNode(TaggedEntry trigger, CommitDialog owner) {
        this.trigger = trigger;
        this.actions = owner.getRepository();
    }

    public TaggedEntry getTrigger() {
        return this.trigger;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.trigger.getDisplayName();
    }

    @Override
    protected boolean isEnabled() {
        return !this.trigger.hasPendingTranslation();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        Icon icon = null;
        // A pending translation outranks removal. A removed entry without a pending translation
        // gets the local-updated icon, and all others get the server-updated icon.
        if (this.trigger.hasPendingTranslation()) {
            icon = li.propertyPlainIcon;
        } else if (this.trigger.isRemoved()) {
            icon = li.propertyLocalUpdatedIcon;
        } else {
            icon = li.propertyServerUpdatedIcon;
        }
        render.setIcon(icon);
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(this.trigger);
    }

    @Override
    protected void doAdd() {
        this.actions.addNote(this.trigger);
    }

    @Override
    protected void doRemove() {
        this.actions.removeNote(this.trigger);
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeNote(this.trigger);
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddNote(this.trigger);
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveNote(this.trigger);
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isNoteLocked(this.trigger);
    }

    @Override
    protected boolean hasChildren() {
        // hasChildren uses isOriginallyRemoved, not isRemoved; isRemoved only affects the icon.
        return this.trigger.isOriginallyRemoved();
    }

    @Override
    protected boolean isLeafNode() {
        // The node is not a leaf when a translation is pending or the entry was originally
        // removed. A pending entry that was not originally removed is therefore neither a leaf nor
        // reported as having children.
        return (this.trigger.hasPendingTranslation() || this.trigger.isOriginallyRemoved()) ? false : true;
    }

    @Override
    protected boolean isCustomIcon() {
        return true;
    }

    @Override
    protected Object getUserObject() {
        return this.trigger;
    }
}
