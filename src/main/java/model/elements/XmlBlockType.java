package model.elements;

/**
 * The "block" setting of an XML element detail.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum XmlBlockType {
    DEFAULT(""),
    ALL("#all"),
    EXTENSION("extension"),
    RESTRICTION("restriction"),
    SUBSTITUTION("substitution");

    private final String value;

    XmlBlockType(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String toXmlValue() {
        return value;
    }
}
