package app.parser.states;

/**
 * An element of a state machine model: its name and the line it was read at.
 */
public abstract class NamedItem {
    protected final String name;
    protected final int kind;

    protected NamedItem(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public abstract void accept(ModelVisitor visitor);
}
