package app.model;

/**
 * Named node whose names are built from the first and second prefixes.
 */
public class ScopedName
    extends NamedNode {

    private String name;

    public ScopedName(Workspace2 container) {
        super(container);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Skips the dot when first is null or empty; "p" and "n" give "p.n".
     */
    public String getFullName() {
        String first = getFirst();
        if (first != null && first.length() > 0) {
            return first + "." + getName();
        }
        return getName();
    }

    /**
     * Adds second in front of the full name when it is non-empty.
     */
    public String getQualifiedName() {
        String second = getSecond();
        if (second != null && second.length() > 0) {
            return second + "." + getFullName() ;
        }
        return getFullName();
    }

    /** The comment written above the generated code: the caption. */
    public String getComment() {
        return getCaption();
    }

    /** The outer package of the qualified name: the second prefix. */
    public void setPackage(String outer) {
        setSecond(outer);
    }
}
