package app.model;

/**
 * A column of a full-text index (model type "DBColumnOption"): the column it names and its
 * option value.
 */
public interface ColumnOptionElement extends ModelElement3 {

    default Column getColumn() {
        return (Column) getModelPropertyAsMetaModelElement("column");
    }

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default void setColumn(Column column) {
        setModelPropertyAsMetaModelElement("column", column);
    }

    default void setValue(String value) {
        setModelPropertyAsString("value", value);
    }
}
