package app.detail;

import app.diff.DescribableItem;

/**
 * An item of a change tree group that refers to another element by its id, rather than holding
 * it; a note says why it is in the change.
 */
public class DetailRef extends DescribableItem {

    public DetailRef(String refId) {
        super(refId);
    }

    /** The id of the element referred to. */
    public String getRefId() {
        return getReference();
    }

    public void setNote(String note) {
        setNotes(note);
    }

    /** Marks the reference changed, so that the next commit takes it. */
    public void markDirty() {
        setModified(true);
        setChanged(true);
    }
}
