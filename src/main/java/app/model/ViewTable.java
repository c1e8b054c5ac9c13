package app.model;

/**
 * A table a database view selects from ("DBViewTable"), with the view columns it gives.
 */
public interface ViewTable extends ViewElement {

    /** Adds the column to the table's "viewColumns". */
    default void addColumn(ViewColumn column) {
        getModelPropertyAsCompositeMetaModelElementCollection("viewColumns").addMetaModelElement(column);
    }
}
