package app.signature;

/**
 * The kind of a class declaration: a Java class, interface, enum or annotation, a C++ struct,
 * union or typedef, a record, and the two model kinds a mapped class carries (a plain Java class
 * or an entity). Each kind has a fixed int value, the code that model files store.
 */
public final class ClassKind {
    public static final ClassKind CLASS = new ClassKind(0, "class");
    public static final ClassKind INTERFACE = new ClassKind(1, "interface");
    public static final ClassKind ENUM = new ClassKind(2, "enum");
    public static final ClassKind ANNOTATION = new ClassKind(3, "annotation");
    public static final ClassKind STRUCT = new ClassKind(4, "struct");
    public static final ClassKind UNION = new ClassKind(5, "union");
    public static final ClassKind TYPEDEF = new ClassKind(6, "typedef");
    public static final ClassKind RECORD = new ClassKind(7, "record");
    public static final ClassKind JAVA = new ClassKind(8, "java");
    public static final ClassKind ENTITY = new ClassKind(9, "entity");

    private static final ClassKind[] ALL = {
        CLASS, INTERFACE, ENUM, ANNOTATION, STRUCT, UNION, TYPEDEF, RECORD, JAVA, ENTITY
    };

    private final int value;
    private final String name;

    private ClassKind(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** The kind stored under this code; an unknown code gives CLASS. */
    public static ClassKind fromValue(int value) {
        for (ClassKind kind : ALL) {
            if (kind.value == value) return kind;
        }
        return CLASS;
    }

    public String toString() {
        return name;
    }
}
