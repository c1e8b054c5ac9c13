/*
 * Stand-in for the horizontal alignments of the spreadsheet library the product bundles
 * (package v.asz).
 */
package v.asz;

import app.format.FormatDefaults;

public final class a {

    public static final a a = new a(FormatDefaults.LEFT);
    public static final a b = new a(FormatDefaults.DEFAULT);
    /** The centre alignment, which the project's header cells are written with. */
    public static final a c = new a(FormatDefaults.CENTER);
    public static final a d = new a(FormatDefaults.RIGHT);

    private final FormatDefaults alignment;

    private a(FormatDefaults alignment) {
        this.alignment = alignment;
    }

    /** The alignment of the format's, DEFAULT where it has none. */
    static a of(FormatDefaults alignment) {
        return new a(alignment == null ? FormatDefaults.DEFAULT : alignment);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && ((a) other).alignment == alignment;
    }

    @Override
    public int hashCode() {
        return alignment.hashCode();
    }
}
