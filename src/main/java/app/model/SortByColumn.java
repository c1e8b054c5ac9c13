package app.model;

/**
 * A column a database view sorts by.
 */
public interface SortByColumn extends ViewElement {
}
