package app.changes;

/**
 * The changes of one model element: its property changes and the groups of its element-valued
 * properties, which the comparison of the element's two definitions fills.
 */
public interface ElementChanges extends GroupedChanges {
}
