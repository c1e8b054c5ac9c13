package app.model;

/**
 * The sort order of a database view ("DBViewSortBy"): its columns in order.
 */
public interface ViewSortBy extends ViewElement {

    default void addSortByColumn(SortByColumn column) {
        getModelPropertyAsCompositeMetaModelElementCollection("viewSortByColumns").addMetaModelElement(column);
    }
}
