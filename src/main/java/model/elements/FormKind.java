package model.elements;

/**
 * The "form" of an XML schema element or attribute.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum FormKind {
    DEFAULT(""),
    QUALIFIED("qualified"),
    UNQUALIFIED("unqualified");

    private final String value;

    FormKind(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String getValue() {
        return value;
    }
}
