package model.elements;

/**
 * The "use" of an XML schema attribute.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum UseKind {
    DEFAULT(""),
    OPTIONAL("optional"),
    PROHIBITED("prohibited"),
    REQUIRED("required");

    private final String value;

    UseKind(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String getValue() {
        return value;
    }
}
