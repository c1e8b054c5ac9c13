package app.model;

/**
 * The columns that an index or a unique constraint covers (its property "columns"), read and
 * added to over the model's collection that holds them.
 */
public class ColumnCollection {

    private final ModelElementCollection columns;

    public ColumnCollection(ModelElementCollection columns) {
        this.columns = columns;
    }

    /** The collection of the element's property "columns"; with create false, null where it has none. */
    static ColumnCollection of(ModelElement3 owner, boolean create) {
        ModelElementCollection columns = owner.getModelPropertyAsMetaModelElementCollection("columns", create);
        return columns == null ? null : new ColumnCollection(columns);
    }

    public int metaModelElementCount() {
        return columns.metaModelElementCount();
    }

    public ColumnElement[] getColumns() {
        ModelElement3[] elements = columns.toMetaModelElementArray();
        ColumnElement[] result = new ColumnElement[elements.length];
        for (int i = 0; i < elements.length; i++) {
            result[i] = (ColumnElement) elements[i];
        }
        return result;
    }

    public boolean containsMetaModelElement(ModelElement3 column) {
        for (ModelElement3 element : columns.toMetaModelElementArray()) {
            if (element == column) {
                return true;
            }
        }
        return false;
    }

    public void addColumn(Column column) {
        columns.addMetaModelElement(column);
    }
}
