package app.sourceparser;

/**
 * A method read from a source file: its name, the text it is listed by (name, parameter types and
 * return type) and its modifier flags (public 1, private 2, protected 4, as the Java class file
 * writes them).
 */
public class MethodMember extends Declaration {

    private final String displayName;

    private final int modifiers;

    public MethodMember(String name, String displayName, int modifiers) {
        super(name);
        this.displayName = displayName;
        this.modifiers = modifiers;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getModifiers() {
        return modifiers;
    }
}
