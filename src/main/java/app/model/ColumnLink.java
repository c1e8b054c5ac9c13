package app.model;

/**
 * One link of an attribute's reference list to the column it refers to (property "column").
 */
public interface ColumnLink extends ModelElement3 {

    default Column getColumn() {
        return (Column) getModelPropertyAsMetaModelElement("column");
    }

    default void setColumn(Column column) {
        setModelPropertyAsMetaModelElement("column", column);
    }

    default void setColumnModel(Column column) {
        setColumn(column);
    }
}
