package app.model;

/**
 * The direction of a parameter: in, out, in/out or return, stored in the model by its name.
 */
public enum ParameterDirection {
    IN("in"), OUT("out"), IN_OUT("inout"), RETURN("return");

    public static final ParameterDirection INOUT = IN_OUT;

    private final String value;

    ParameterDirection(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** True for a direction that passes a value in (in and in/out). */
    public static boolean isIn(ParameterDirection direction) {
        return direction == IN || direction == IN_OUT;
    }

    /** The direction of the given stored name, or null when none has it. */
    public static ParameterDirection fromValue(String value) {
        for (ParameterDirection d : values()) {
            if (d.value.equalsIgnoreCase(value)) {
                return d;
            }
        }
        return null;
    }
}
