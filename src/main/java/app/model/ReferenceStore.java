package app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The tags of a project's story context, in their order.
 */
public class ReferenceStore {

    private final List<ReferenceItem> items;

    public ReferenceStore(List<ReferenceItem> items) {
        this.items = new ArrayList<ReferenceItem>(items);
    }

    /** Every tag of the store; the list is a copy. */
    public List<ReferenceItem> getAll() {
        return new ArrayList<ReferenceItem>(items);
    }

    /** The tags given as an array. */
    public ReferenceItem[] toArray(Collection<ReferenceItem> tags) {
        return tags.toArray(new ReferenceItem[tags.size()]);
    }
}
