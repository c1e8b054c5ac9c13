package app.model;

/**
 * One entry of an attribute's reference set: a column the attribute maps to (property "column").
 */
public interface ColumnEntry extends ModelElement3 {

    default Column getColumn() {
        return (Column) getModelPropertyAsMetaModelElement("column");
    }

    default void setColumn(Column column) {
        setModelPropertyAsMetaModelElement("column", column);
    }
}
