package v.items;

/**
 * An entry of an item view that knows the kind of text it was made from.
 */
public interface KindedItem {

    ItemKind getEntryKind();
}
