package app.model;

/**
 * The definition of a column of a model table: the property it shows (for a column of kind 0,
 * the property of the row's element named by the column), its kind and its width.
 */
public interface ColumnDefinition {

    /** The name of the column, which for a column of kind 0 is the name of the property shown. */
    String getName();

    int getKind();

    int getWidth();

    default String getPropertyName() {
        return getName();
    }

    default int getType() {
        return getKind();
    }
}
