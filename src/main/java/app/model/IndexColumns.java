package app.model;

/**
 * The columns of a database index, in order.
 */
public class IndexColumns extends ModelElementList {

    public void addColumn(Column column) {
        addMetaModelElement(column);
    }
}
