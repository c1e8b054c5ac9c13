package teamwork.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.model.DeletedElement;
import app.change.DeletedOperation;
import app.model.MemberChange;
import app.model.ElementMember;
import app.model.MergedElement;
import app.model.MergedOperation;
import app.change.NewOperation;
import app.change.OperationBase;
import app.model.OperationMember;
import app.model.StructElement;
import app.model.NameUtil;

/**
 * Builds one row of a comparison, from either a local element change or a remote operation, with a
 * one-letter status for each side and one AttributeDiff per member. The element constructor sets
 * the local status and the operation constructor sets the remote one; the other side stays 'N'.
 * mergeRelation, reached through addUpdate, joins a remote operation to an element row and adds
 * only the members whose key the row does not have yet.
 */
class ElementDiff {
    public final String name;
    /** The row's text in the Nicknames tab: the name of the nickname. */
    public final String caption;
    private char status = 'N';
    private char altStatus = 'N';
    private MemberChange<ElementMember> element;
    private OperationBase relation;
    /**
     * Starts as an empty array and is never set to null.
     */
    private AttributeDiff[] entries = new AttributeDiff[0];

    public ElementDiff(MemberChange<ElementMember> item) {
        name = item.getName();
        caption = name;
        this.element = item;

        // The status letters are 'A' for a new element, 'D' for a deleted one, 'N' for a merge
        // whose two names match by NameUtil, and 'U' for a renamed merge or any other change.
        if (item instanceof StructElement) {
            status = 'A';

        } else if (item instanceof DeletedElement) {
            status = 'D';

        } else if (item instanceof MergedElement) {
            MergedElement el = (MergedElement) item;
            if (NameUtil.isSameName(el.getName(), el.getRightName())) {
                status = 'N';
            } else {
                status = 'U';
            }

        } else {
            status = 'U';
        }

        // Null or empty members leave entries as the empty array.
        ElementMember[] members = item.getMembers();
        if (members != null && members.length > 0) {
            Collection items = new ArrayList();
            for (ElementMember member : members) {
                items.add(new AttributeDiff(member));
            }
            entries = (AttributeDiff[]) items.toArray(new AttributeDiff[items.size()]);
        }
    }

    public ElementDiff(OperationBase item) {
        name = item.getName();
        caption = name;
        this.relation = item;

        // The letters mean the same as in the element constructor, but they go to altStatus.
        if (item instanceof NewOperation) {
            altStatus = 'A';

        } else if (item instanceof DeletedOperation) {
            altStatus = 'D';

        } else if (item instanceof MergedOperation) {
            MergedOperation ro = (MergedOperation) item;
            if (NameUtil.isSameName(ro.getName(), ro.getRightName())) {
                altStatus = 'N';
            } else {
                altStatus = 'U';
            }

        } else {
            altStatus = 'U';
        }

        OperationMember[] members = item.getMembers();
        if (members != null && members.length > 0) {
            Collection items = new ArrayList();
            for (OperationMember member : members) {
                items.add(new AttributeDiff(member));
            }
            entries = (AttributeDiff[]) items.toArray(new AttributeDiff[items.size()]);
        }
    }

    public void mergeRelation(OperationBase item) {
        // Replaces the remote operation but leaves altStatus as it was, since only the constructor
        // sets it.
        this.relation = item;

        OperationMember[] members = item.getMembers();
        // With no members, the entries keep their earlier contents.
        if (members != null && members.length > 0) {
            Collection items = new ArrayList();
            Map table = new HashMap();

            for (AttributeDiff diff : entries) {
                // If two existing entries share a key, the later one wins in the table, but both
                // stay in the list.
                table.put(diff.key, diff);
                items.add(diff);
            }

            // A member whose key an entry already has is skipped, so that entry keeps only its
            // local side. For example, entries keyed a and b with members b and c give a, b, then
            // a new entry for c.
            for (OperationMember member : members) {
                AttributeDiff diff = (AttributeDiff) table.get(member.getKey());
                if (diff == null) {
                    items.add(new AttributeDiff(member));
                }
            }

            entries = (AttributeDiff[]) items.toArray(new AttributeDiff[items.size()]);
        }
    }

    public AttributeDiff[] getEntries() {
        return entries;
    }

    public char getStatus() {
        return status;
    }

    public char getAltStatus() {
        return altStatus;
    }

    public MemberChange<ElementMember> getElement() {
        return element;
    }

    public OperationBase getRelation() {
        return relation;
    }

    /** The local side's status: that of the element change. */
    public char getLocalStatus() {
        return getStatus();
    }

    /** The remote side's status: that of the operation update. */
    public char getRemoteStatus() {
        return getAltStatus();
    }

    /** Joins a remote update to this row. */
    public void addUpdate(OperationBase item) {
        mergeRelation(item);
    }
}
