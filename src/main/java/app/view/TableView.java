package app.view;

/**
 * The shape of a table (a UITable) on a user interface diagram.
 */
public interface TableView extends DiagramNode {
}
