package app.model;

/**
 * An element of a database view that refers to one view column (its "viewColumn").
 */
public interface ColumnOwner extends ViewElement {

    default void addColumn(ViewColumn column) {
        setModelPropertyAsMetaModelElement("viewColumn", column);
    }
}
