package model.elements;

import app.model.ModelElementCollection;

/**
 * The index list of one end of an association's ORM detail, read over the collection that the
 * detail's property holds.
 */
public final class ModelIndexList {

    private final ModelElementCollection entries;

    public ModelIndexList(ModelElementCollection entries) {
        this.entries = entries;
    }

    public boolean isMetaModelElementEmpty() {
        return entries.isMetaModelElementEmpty();
    }

    public int metaModelElementCount() {
        return entries.metaModelElementCount();
    }

    /** The entries of the list, in their order. */
    public app.metamodel.ModelIndexEntry[] getEntries() {
        app.metamodel.ModelIndexEntry[] result = new app.metamodel.ModelIndexEntry[entries.metaModelElementCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new app.metamodel.ModelIndexEntry(entries.getMetaModelElementAt(i));
        }
        return result;
    }
}
