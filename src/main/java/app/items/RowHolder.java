package app.items;

/**
 * A list view whose rows are the nodes of an item tree; its ItemProvider hands the rows on.
 */
public interface RowHolder {
}
