package v.model;

import app.model.ModelElement3;

/**
 * One foreign key that maps an association end, with the index column it is ordered by (the key's
 * "indexColumn"), as the end's ORM detail lists them.
 */
public class ForeignKeyMapping {

    private final ForeignKey foreignKey;

    public ForeignKeyMapping(ForeignKey foreignKey) {
        this.foreignKey = foreignKey;
    }

    public ForeignKey getForeignKey() {
        return foreignKey;
    }

    /** The foreign key, as the association builder compares it with the key it works from. */
    public ForeignKey getRelationship() {
        return foreignKey;
    }

    /** The index column of the key, or null. */
    public ModelElement3 getIndex() {
        return foreignKey.getModelPropertyAsMetaModelElement("indexColumn");
    }
}
