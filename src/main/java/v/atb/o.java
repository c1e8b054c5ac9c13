package v.atb;

/**
 * A number cell.
 */
public class o extends u {

    private final double value;

    public o(int column, int row, double value) {
        super(column, row, null);
        this.value = value;
    }

    /** The number. */
    public double dd_() {
        return value;
    }
}
