package app.model;

/**
 * One condition of a database view's filter group.
 */
public interface ViewFilter extends ViewElement {
}
