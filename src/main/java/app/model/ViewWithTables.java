package app.model;

/**
 * An element of a database view that selects from tables (its "viewTables").
 */
public interface ViewWithTables extends ModelElement3 {

    default void addTable(ViewTable table) {
        getModelPropertyAsCompositeMetaModelElementCollection("viewTables").addMetaModelElement(table);
    }
}
