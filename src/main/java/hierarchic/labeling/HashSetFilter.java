/*
 * Boolean filter that is true only for items with a non-null entry in the given table; the table
 * is held by reference, so clearing it later changes the answers.
 */
package hierarchic.labeling;

import java.util.Hashtable;

import app.util.ValueMapper;

class HashSetFilter extends ValueMapper {
    private final Hashtable allowedItems;
    private final AbstractLabeler owner;

    HashSetFilter(AbstractLabeler owner, Hashtable mustLabel) {
        this.owner = owner;
        this.allowedItems = mustLabel;
    }

    public boolean getBoolean(Object item) {
        return allowedItems.get(item) != null;
    }
}
