package app.schema;

/**
 * One attribute (property) that an element schema declares: its name and its kind.
 */
public class SchemaAttribute implements app.metamodel.MetaProperty {

    private final String name;
    private final int kind;

    public SchemaAttribute(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    /** The property's type code, as the model tables read it (its kind). */
    public int getType() {
        return kind;
    }
}
