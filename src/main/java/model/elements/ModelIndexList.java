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
}
