package app.session;

/**
 * Holds a qualified name, a short name, a changeable name and a kind.
 */
public final class ElementInfo implements Named2 {
    private final String qualifiedName;
    private final String shortName;
    /**
     * The name is the only field that can change; the other three are fixed when the object is
     * built.
     */
    private String name;
    private final String kind;

    /**
     * @param qualifiedName  the qualified name
     * @param shortName      the short name
     * @param name           the name
     * @param kind           the kind
     */
    public ElementInfo(String qualifiedName, String shortName, String name, String kind) {
        this.qualifiedName = qualifiedName;
        this.shortName = shortName;
        // Values are stored as given, nulls included; a null name makes the model writer link only
        // the qualified name.
        this.name = name;
        this.kind = kind;
    }

    /**
     * @return the qualified name of the element
     */
    public String getQualifiedName() {
        return qualifiedName;
    }

    /**
     * @return the short name of the element
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @return the name of the element
     */
    public String getName() {
        return name;
    }

    /**
     * @param name  the new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the element kind
     */
    public String getKind() {
        return kind;
    }
}
