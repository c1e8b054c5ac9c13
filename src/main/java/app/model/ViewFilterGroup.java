package app.model;

/**
 * A group of conditions that filter a database view's rows.
 */
public interface ViewFilterGroup extends ViewElement {

    default void addFilter(ViewFilter filter) {
        getModelPropertyAsCompositeMetaModelElementCollection("viewFilters").addMetaModelElement(filter);
    }
}
