package app.uml;

/**
 * The operator of a combined fragment (alt, opt, loop, ...), stored in the model by its name.
 */
public enum InteractionOperator {
    ALT("alt"), OPT("opt"), BREAK("break"), PAR("par"), LOOP("loop"), CRITICAL("critical"),
    NEG("neg"), ASSERT("assert"), STRICT("strict"), SEQ("seq"), IGNORE("ignore"),
    CONSIDER("consider");

    public static final InteractionOperator PARALLEL = PAR;

    /** The operator a combined fragment has when its file names none: weak sequencing. */
    public static final InteractionOperator DEFAULT = SEQ;

    private final String value;

    InteractionOperator(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The operator of the given name in any case ("Alt", "LOOP"), or null when none has it. */
    public static InteractionOperator fromName(String name) {
        if (name != null) {
            for (InteractionOperator op : values()) {
                if (op.value.equalsIgnoreCase(name.trim())) {
                    return op;
                }
            }
        }
        return null;
    }
}
