package app.model;

/**
 * A column a database view sorts by.
 */
public interface SortByColumn extends ViewElement {

    /** The direction of the sort (its property "sortType", a DBViewSortByColumn code). */
    default int getSortType() {
        return getModelPropertyAsInt("sortType");
    }

    /** The view's sort order that holds this entry; null where it is held elsewhere. */
    default ViewSortBy getSortOrderHolder() {
        return getParent() instanceof ViewSortBy ? (ViewSortBy) getParent() : null;
    }
}
