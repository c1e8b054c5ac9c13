package app.model;

import app.diagram.Diagram2;

/**
 * An object relational mapping diagram (diagram type "ORMDiagram"): its view mode, class mapping
 * (0) or attribute mapping (1), is kept as the diagram property that its property page and the
 * column constraints editor set, and so are the column options its entities show.
 */
public interface ORMDiagramUI extends Diagram2 {

    default int getColumnConstraintsDisplayOption() {
        return getIntProperty("columnConstraintsDisplayOption");
    }

    default void setColumnConstraintsDisplayOption(int option) {
        setStringProperty("columnConstraintsDisplayOption", Integer.toString(option));
    }

    /** The view mode: 0 class mapping, 1 attribute mapping. */
    default int getMode() {
        return getColumnConstraintsDisplayOption();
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
}
