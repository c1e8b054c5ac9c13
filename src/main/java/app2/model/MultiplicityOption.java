package app2.model;

/**
 * The multiplicity choices of the model kept by their text; UNSPECIFIED is the choice that names no
 * bounds, which the XMI export writes none for.
 */
public enum MultiplicityOption {
    UNSPECIFIED("Unspecified");

    private final String value;

    MultiplicityOption(String value) {
        this.value = value;
    }

    /** The text the model keeps for the choice. */
    public String getValue() {
        return value;
    }
}
