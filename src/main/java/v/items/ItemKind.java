package v.items;

/**
 * The kind of an entry of an item view, such as a column entry of an entity view; each view
 * names its kinds in an enum of its own.
 */
public interface ItemKind {
}
