package model.elements;

/**
 * The "final" setting of an XML element, sequence or occurrence detail.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum XmlFinalType {
    DEFAULT(""),
    ALL("#all"),
    EXTENSION("extension"),
    RESTRICTION("restriction");

    private final String value;

    XmlFinalType(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String toXmlValue() {
        return value;
    }
}
