package app.filter2;

/**
 * Writes a type name that has no class scope to qualify it against as Java source writes it: the
 * binary name of a nested class ("Outer$Inner") becomes its source name ("Outer.Inner").
 */
public class NameEscaper {

    private static final NameEscaper INSTANCE = new NameEscaper();

    public static NameEscaper getInstance() {
        return INSTANCE;
    }

    public String escape(String name) {
        return name == null ? null : name.replace('$', '.');
    }
}
