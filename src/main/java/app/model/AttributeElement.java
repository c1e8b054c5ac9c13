package app.model;

/**
 * A unique constraint of a table (model type "DBUniqueConstraint"): it lists the columns it
 * covers under its property "columns", and a table refers to it under "constraints".
 */
public interface AttributeElement extends ModelElement3 {

    /** The columns the constraint covers; with create false, null where it lists none. */
    default ColumnCollection getColumnCollection(boolean create) {
        return ColumnCollection.of(this, create);
    }

    default ColumnCollection getColumnCollection() {
        return getColumnCollection(true);
    }

    /** The columns it covers, made empty where it lists none. */
    default ColumnCollection getColumnSet() {
        return getColumnCollection(true);
    }

    default ColumnCollection getColumns() {
        return getColumnCollection(true);
    }
}
