package app.model;

/**
 * The type that owns an operation, by name, as the operation mappings write it back.
 */
public final class OwnerType {

    private final String name;

    private OwnerType(String name) {
        this.name = name;
    }

    /** The owner type of that name; null for no name. */
    public static OwnerType forName(String name) {
        return name == null ? null : new OwnerType(name);
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
