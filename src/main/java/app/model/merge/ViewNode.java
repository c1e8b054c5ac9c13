/*
 * Base type for the nodes of the trees ViewBuilder builds. It holds the parent link, a change kind
 * and a conflict kind (single characters that start at NO_CHANGE), an old and a new label, a
 * hidden flag and three added, removed and moved flags. Subclasses supply the value, names, path,
 * type and id. ViewBuilder and the undo commands set the kinds and the new label to record what
 * changed and where a node should end up.
 */
package app.model.merge;

public abstract class ViewNode {

    /**
     * Marks "no change" in both kinds; the other kinds used by ViewBuilder are 'A', 'M', 'U' and
     * 'D'.
     */
    public static final char NO_CHANGE = 'N';

    private ParentNode parent;
    private boolean added;
    private boolean removed;
    private boolean moved;
    private boolean hidden;

    protected char changeKind;
    protected char conflictKind;

    /**
     * Read and written through getLabelOld and setLabelOld.
     */
    private String label;
    /**
     * Read through getLabelNew: the id of the node this one moves under when the logical view is
     * built, or null to stay in place.
     */
    private String key;
    final ViewBuilder owner;

    /**
     * The parent is only recorded here; the constructor does not add this node to the parent's
     * children.
     */
    public ViewNode(ViewBuilder owner, ParentNode parent) {
        this.owner = owner;
        this.added = false;
        this.removed = false;
        this.moved = false;

        this.changeKind = NO_CHANGE;
        this.conflictKind = NO_CHANGE;
        this.label = null;
        this.key = null;
        this.parent = parent;
    }

    /**
     * Null-safe string equality: two nulls are equal.
     */
    public boolean equalsNullable(String a, String b) {
        return a != null ? a.equals(b) : b == null;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setLabelOld(String id) {
        this.label = id;
    }

    public void setChangeKind(char changeKind) {
        this.changeKind = changeKind;
    }

    public void setParent(ParentNode parent) {
        this.parent = parent;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void setLabelNew(String key) {
        this.key = key;
    }

    public void setConflictKind(char conflictKind) {
        this.conflictKind = conflictKind;
    }

    public boolean isMoved() {
        return moved;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    public char getChangeKind() {
        return changeKind;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public char getConflictKind() {
        return conflictKind;
    }

    /** The second change kind the conflict tree shows: the conflict kind. */
    public char getSecondaryChangeKind() {
        return getConflictKind();
    }

    public ParentNode getParent() {
        return parent;
    }

    public abstract Object getValue();

    public boolean isLeaf() {
        return false;
    }

    public abstract String getDisplayName();

    public boolean isContainer() {
        return false;
    }

    /**
     * isVisible and isShown both report the negated hidden flag.
     */
    public boolean isVisible() {
        return !hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isShown() {
        return !hidden;
    }

    /**
     * False here; ViewBuilder.resolveConflicts searches the tree for an expandable node to decide
     * its result.
     */
    public boolean isExpandable() {
        return false;
    }

    public abstract String getName();

    public abstract String getPath();

    public abstract String getType();

    public abstract String getId();

    public String getLabelOld() {
        return label;
    }

    public String getLabelNew() {
        return key;
    }
}
