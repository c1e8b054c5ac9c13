package app.tool;

/**
 * An extension of the diagram a view shows.
 */
public class ItemHandler {
}
