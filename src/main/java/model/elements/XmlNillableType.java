package model.elements;

/**
 * The "nillable" choice of an XML element detail.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum XmlNillableType {
    DEFAULT(""),
    TRUE("true"),
    FALSE("false");

    private final String value;

    XmlNillableType(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String toXmlValue() {
        return value;
    }
}
