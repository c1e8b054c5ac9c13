package app.model;

/**
 * A value stored in the model by its text: an element's visibility (public, private, protected,
 * package), its scope (static, instance), or a three-state flag (true, false, unspecified), which
 * the model keeps under the same kind of value. Each value is one object, so callers compare
 * them with ==.
 */
public final class Visibility {

    public static final Visibility PUBLIC = new Visibility("public");
    public static final Visibility PRIVATE = new Visibility("private");
    public static final Visibility PROTECTED = new Visibility("protected");
    public static final Visibility DEFAULT = new Visibility("package");
    public static final Visibility STATIC = new Visibility("static");
    public static final Visibility INSTANCE = new Visibility("instance");
    public static final Visibility TRUE = new Visibility("true");
    public static final Visibility FALSE = new Visibility("false");
    public static final Visibility UNSPECIFIED = new Visibility("unspecified");

    private static final Visibility[] VALUES = {PUBLIC, PRIVATE, PROTECTED, DEFAULT, STATIC, INSTANCE, TRUE, FALSE, UNSPECIFIED};

    private final String value;

    private Visibility(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return getValue();
    }

    public String getCode() {
        return getValue();
    }

    /** The value of the given stored text, or null when none has it. */
    public static Visibility fromValue(String value) {
        for (Visibility v : VALUES) {
            if (v.value.equals(value)) {
                return v;
            }
        }
        return null;
    }

    /** The value of the given name in any case ("Public"), or null when none has it. */
    public static Visibility fromName(String name) {
        return name == null ? null : fromValue(name.toLowerCase(java.util.Locale.ROOT));
    }

    @Override
    public String toString() {
        return value;
    }
}
