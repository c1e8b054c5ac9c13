package app.refs;

/**
 * A reference whose target was found, shown under the target's name.
 */
public class ResolvedItem {
    private final String name;

    public ResolvedItem(String name) {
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
