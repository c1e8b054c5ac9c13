package app.model;

/**
 * The style drawn at an association end: its aggregation kind (none, shared, composite, the
 * values the end stores as "aggregationKind": 0, 1 and 2) and the further end styles the ORM and
 * code synchronizers tell apart (navigable, link, ORM). Callers name each style under several
 * names; each style is one object, so callers compare them with ==.
 */
public final class ArrowStyleFactory {

    public static final ArrowStyleFactory NONE = new ArrowStyleFactory(0, "None", "None");
    public static final ArrowStyleFactory PLAIN = NONE;
    public static final ArrowStyleFactory SIMPLE = NONE;

    /** Shared aggregation: stored under the name "Aggregation", shown as "Shared". */
    public static final ArrowStyleFactory SHARED = new ArrowStyleFactory(1, "Aggregation", "Shared");
    public static final ArrowStyleFactory AGGREGATION = SHARED;
    public static final ArrowStyleFactory SHARED_AGGREGATION = SHARED;

    public static final ArrowStyleFactory COMPOSITE = new ArrowStyleFactory(2, "Composite", "Composite");
    public static final ArrowStyleFactory COMPOSITION = COMPOSITE;
    public static final ArrowStyleFactory CONTAINMENT = COMPOSITE;

    public static final ArrowStyleFactory NAVIGABLE = new ArrowStyleFactory(3, "Navigable", "Navigable");
    public static final ArrowStyleFactory LINK = new ArrowStyleFactory(4, "Link", "Link");
    public static final ArrowStyleFactory ORM_STYLE = new ArrowStyleFactory(5, "ORM", "ORM");

    private static final ArrowStyleFactory[] VALUES = {NONE, SHARED, COMPOSITE, NAVIGABLE, LINK, ORM_STYLE};

    /** The stored aggregation kind code. */
    public final int code;
    private final String name;
    private final String label;

    private ArrowStyleFactory(int value, String name, String label) {
        this.code = value;
        this.name = name;
        this.label = label;
    }

    public int getValue() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    /** The style of the given name (such as "Composite"), or null when no style has that name. */
    public static ArrowStyleFactory fromName(String name) {
        for (ArrowStyleFactory style : VALUES) {
            if (style.name.equals(name)) {
                return style;
            }
        }
        return null;
    }

    /** The style of the given stored value, or null when no style has that value. */
    public static ArrowStyleFactory fromValue(int value) {
        for (ArrowStyleFactory style : VALUES) {
            if (style.code == value) {
                return style;
            }
        }
        return null;
    }

    /**
     * The style a text names, by its name or its shown label in any case ("shared",
     * "Composite"); NONE when the text is empty or names no style.
     */
    public static ArrowStyleFactory create(String text) {
        if (text != null) {
            for (ArrowStyleFactory style : VALUES) {
                if (style.name.equalsIgnoreCase(text.trim()) || style.label.equalsIgnoreCase(text.trim())) {
                    return style;
                }
            }
        }
        return NONE;
    }

    public String toString() {
        return name;
    }
}
