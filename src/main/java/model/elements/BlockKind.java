package model.elements;

/**
 * The "block" setting of an XML schema element field type.
 * DEFAULT (no text) stands for a setting left unset.
 */
public enum BlockKind {
    DEFAULT(""),
    ALL("#all"),
    EXTENSION("extension"),
    RESTRICTION("restriction"),
    SUBSTITUTION("substitution");

    private final String value;

    BlockKind(String value) {
        this.value = value;
    }

    /** The text the setting is stored and written by. */
    public String getValue() {
        return value;
    }
}
