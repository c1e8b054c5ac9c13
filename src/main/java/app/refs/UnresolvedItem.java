package app.refs;

/**
 * A reference whose target is not there, shown under the name it was recorded with.
 */
public class UnresolvedItem {
    private final String name;

    public UnresolvedItem(String name) {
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
