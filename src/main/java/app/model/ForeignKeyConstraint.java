package app.model;

/**
 * A foreign key constraint of a column (held in the column's "foreignKeyConstraints"), as the
 * model hands it out: the column it references (property "refColumn", which its callers also
 * call its column), null where the reference was lost. Each name that callers use for one value
 * has one body.
 */
public interface ForeignKeyConstraint extends ModelElement3 {

    default Column getColumn() {
        return getRefColumn();
    }

    default void setColumn(Column column) {
        setRefColumn(column);
    }

    default Column getRefColumn() {
        return (Column) getModelPropertyAsMetaModelElement("refColumn");
    }

    default void setRefColumn(Column column) {
        setModelPropertyAsMetaModelElement("refColumn", column);
    }

    default Column getReferenceColumn() {
        return getRefColumn();
    }

    default Column getReferencedColumn() {
        return getRefColumn();
    }

    default void setReferencedColumn(Column column) {
        setRefColumn(column);
    }

    default Column getTargetColumn() {
        return getRefColumn();
    }

    /** The foreign key this constraint belongs to (property "foreignKey"), or null. */
    default v.model.ForeignKey getForeignKey() {
        return (v.model.ForeignKey) getModelPropertyAsMetaModelElement("foreignKey");
    }

    default void setForeignKey(v.model.ForeignKey foreignKey) {
        setModelPropertyAsMetaModelElement("foreignKey", foreignKey);
    }

    default v.model.ForeignKey getRelationship() {
        return getForeignKey();
    }
}
