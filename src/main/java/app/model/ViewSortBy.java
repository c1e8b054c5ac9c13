package app.model;

/**
 * The sort order of a database view ("DBViewSortBy"): its columns in order.
 */
public interface ViewSortBy extends ViewElement {

    /** The columns the view sorts by, in their order ("viewSortByColumns"). */
    default ModelElementCollection getSortOrders(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("viewSortByColumns", create);
    }

    default void addSortByColumn(SortByColumn column) {
        getModelPropertyAsCompositeMetaModelElementCollection("viewSortByColumns").addMetaModelElement(column);
    }
}
