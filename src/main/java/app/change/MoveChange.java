package app.change;

import app.diff.DescribableItem;

/**
 * An element that stands under another owner in the other revision.
 */
public class MoveChange extends DescribableItem {
    private final String ownerId;

    public MoveChange(String elementId, String ownerId) {
        super(elementId);
        this.ownerId = ownerId;
    }

    /** The id of the owner the element has in the other revision. */
    public String getOwnerId() {
        return ownerId;
    }
}
