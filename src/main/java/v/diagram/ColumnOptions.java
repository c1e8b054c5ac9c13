package v.diagram;

import app.diagram.Diagram2;

/**
 * How the entities of a data diagram show their columns, kept among the diagram's properties:
 * how column constraints show, and whether types, extra properties, the row grid, user types,
 * nullable and sortable flags show, whether column properties align and foreign key ends point
 * at their columns.
 */
public interface ColumnOptions extends Diagram2 {

    default int getColumnConstraintsDisplayOption() {
        return getIntProperty("columnConstraintsDisplayOption");
    }

    default void setColumnConstraintsDisplayOption(int option) {
        setStringProperty("columnConstraintsDisplayOption", Integer.toString(option));
    }

    default boolean isShowColumnTypes() {
        return Boolean.parseBoolean(getStringProperty("showColumnTypes"));
    }

    default void setShowColumnTypes(boolean value) {
        setStringProperty("showColumnTypes", Boolean.toString(value));
    }

    default boolean isAlignColumnProperties() {
        return Boolean.parseBoolean(getStringProperty("alignColumnProperties"));
    }

    default void setAlignColumnProperties(boolean value) {
        setStringProperty("alignColumnProperties", Boolean.toString(value));
    }

    default boolean isShowColumnUniqueConstraintName() {
        return Boolean.parseBoolean(getStringProperty("showColumnUniqueConstraintName"));
    }

    default void setShowColumnUniqueConstraintName(boolean value) {
        setStringProperty("showColumnUniqueConstraintName", Boolean.toString(value));
    }

    default boolean isShowExtraColumnProperties() {
        return Boolean.parseBoolean(getStringProperty("showExtraColumnProperties"));
    }

    default void setShowExtraColumnProperties(boolean value) {
        setStringProperty("showExtraColumnProperties", Boolean.toString(value));
    }

    default boolean isPointForeignKeyEndToColumn() {
        return Boolean.parseBoolean(getStringProperty("pointForeignKeyEndToColumn"));
    }

    default void setPointForeignKeyEndToColumn(boolean value) {
        setStringProperty("pointForeignKeyEndToColumn", Boolean.toString(value));
    }

    default boolean isPointForeignKeyEnd() {
        return isPointForeignKeyEndToColumn();
    }

    default void setPointForeignKeyEnd(boolean value) {
        setPointForeignKeyEndToColumn(value);
    }

    default boolean isShowRowGrid() {
        return Boolean.parseBoolean(getStringProperty("showRowGrid"));
    }

    default void setShowRowGrid(boolean value) {
        setStringProperty("showRowGrid", Boolean.toString(value));
    }

    default boolean isShowColumnUserType() {
        return Boolean.parseBoolean(getStringProperty("showColumnUserType"));
    }

    default void setShowColumnUserType(boolean value) {
        setStringProperty("showColumnUserType", Boolean.toString(value));
    }

    default boolean isNullableFlag() {
        return Boolean.parseBoolean(getStringProperty("nullableFlag"));
    }

    default boolean isSortableFlag() {
        return Boolean.parseBoolean(getStringProperty("sortableFlag"));
    }
}
