package app2.cfs;

/**
 * What a reference's link names in the project it points into: the element's id there.
 */
public class ReferenceMatch {

    private final String name;

    public ReferenceMatch(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isFound() {
        return name != null && name.length() > 0;
    }
}
