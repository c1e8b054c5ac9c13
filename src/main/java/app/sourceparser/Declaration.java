package app.sourceparser;

/** A declaration read from a source file: a class or a method, by its name. */
public abstract class Declaration {

    private final String name;

    protected Declaration(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
