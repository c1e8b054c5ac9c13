/*
 * Stand-in for the cell types of the spreadsheet library the product bundles (package v.asu):
 * the kind of value a cell read back holds.
 */
package v.asu;

public final class g {

    public static final g a = new g("Empty");
    public static final g b = new g("Label");
    public static final g c = new g("Number");
    public static final g d = new g("Boolean");
    /** A date, whose text is M/d/yy. */
    public static final g k = new g("Date");

    private final String name;

    private g(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
