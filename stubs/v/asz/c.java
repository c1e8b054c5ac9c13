/*
 * Stand-in for the border sides of the spreadsheet library the product bundles (package v.asz).
 */
package v.asz;

import app.format.BorderSide;

public final class c {

    public static final c a = new c(BorderSide.TOP);
    public static final c b = new c(BorderSide.LEFT);
    /** The side the project's header cells are marked on. */
    public static final c d = new c(BorderSide.BOTTOM);
    public static final c e = new c(BorderSide.RIGHT);

    private final BorderSide side;

    private c(BorderSide side) {
        this.side = side;
    }

    BorderSide side() {
        return side;
    }
}
