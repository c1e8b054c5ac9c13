package model.elements;

/**
 * The "nillable" choice of an XML schema element field type.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum MenuFactory {
    DEFAULT(""),
    TRUE("true"),
    FALSE("false");

    private final String value;

    MenuFactory(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String getValue() {
        return value;
    }
}
