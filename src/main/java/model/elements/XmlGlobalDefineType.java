package model.elements;

/**
 * Whether an XML element detail is defined globally ("globalDefine").
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum XmlGlobalDefineType {
    DEFAULT(""),
    TRUE("true"),
    FALSE("false");

    private final String value;

    XmlGlobalDefineType(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String toXmlValue() {
        return value;
    }
}
