package app.model;

/**
 * The collection type of an association's ORM detail (its "collectionType" selection).
 * DEFAULT is the selection an association holds when no collection type was chosen.
 */
public enum KeyKind {
    DEFAULT("default"),
    ARRAY("Array"),
    SET("Set"),
    BAG("Bag"),
    ID_BAG("IdBag");

    private final String value;

    KeyKind(String value) {
        this.value = value;
    }

    /** The selection text that stands for this kind in the "collectionType" property. */
    public String getValue() {
        return value;
    }

    /** The text a message shows for this kind: its selection text. */
    public String getLabel() {
        return value;
    }
}
