package app.sort;

import app.model.ModelElement4;

/**
 * How a list of elements is ordered and labelled: the key each element is sorted by, the text
 * shown for it and whether its order runs upwards. The use case and requirement lists name these
 * <code>getSortKey</code>/<code>sortKey</code>, <code>getDisplayText</code>/<code>getLabel</code>
 * and <code>isSortable</code>/<code>isAscending</code>; each first name hands on to the second,
 * so an implementation overrides the one it uses.
 */
public interface SortContext {

    default String getSortKey(ModelElement4 element) {
        return sortKey(element);
    }

    default String sortKey(ModelElement4 element) {
        return element.getNickname();
    }

    default String getDisplayText(ModelElement4 element) {
        return getLabel(element);
    }

    default String getLabel(ModelElement4 element) {
        return element.getNickname();
    }

    default boolean isSortable() {
        return isAscending();
    }

    default boolean isAscending() {
        return true;
    }
}
