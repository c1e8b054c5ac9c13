package app.model;

/**
 * The kinds a model element is marked with: the dependency kind of an attribute or association end,
 * the visibility of a member, the kind of an operation or link, the prefix of an end's name and the
 * sort of a message. Each kind is stored under its value, which is also its name.
 */
public enum DependencyKind {

    DEFAULT("default"),
    UNSPECIFIED("unspecified"),
    NONE("none"),
    NORMAL("normal"),
    PLUS("plus"),
    INHERITED("inherited"),
    GENERATED("generated"),
    IMPORT("import"),
    SYNCHRONOUS("synchCall"),
    PUBLIC("public"),
    PROTECTED("protected"),
    PRIVATE("private"),
    PACKAGE("package"),
    INTERNAL("internal");

    public static final DependencyKind VISIBILITY_PUBLIC = PUBLIC;
    public static final DependencyKind VISIBILITY_PACKAGE = PACKAGE;
    public static final DependencyKind VISIBILITY_PROTECTED = PROTECTED;

    private final String value;

    DependencyKind(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return getValue();
    }

    public String getName() {
        return value;
    }

    /** The kind stored under the value in any case ("Unspecified" as the options store it), or null. */
    public static DependencyKind fromValue(String value) {
        for (DependencyKind kind : values()) {
            if (kind.value.equalsIgnoreCase(value)) return kind;
        }
        return null;
    }

    /** The kind of the name, or null. */
    public static DependencyKind fromName(String name) {
        return fromValue(name);
    }

    /** The kind named by the text in any case; UNSPECIFIED where it names none. */
    public static DependencyKind parse(String text) {
        if (text != null) {
            for (DependencyKind kind : values()) {
                if (kind.value.equalsIgnoreCase(text.trim())) return kind;
            }
        }
        return UNSPECIFIED;
    }

    @Override
    public String toString() {
        return value;
    }
}
