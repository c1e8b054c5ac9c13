package model.elements;

/**
 * The "mixed" choice of an XML occurrence detail.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum XmlMixedType {
    DEFAULT(""),
    TRUE("true"),
    FALSE("false");

    private final String value;

    XmlMixedType(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String toXmlValue() {
        return value;
    }
}
