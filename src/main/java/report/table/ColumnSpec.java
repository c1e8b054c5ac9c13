/*
 * Pairs a column header label with its width in percent; -1 leaves the width unset.
 */
package report.table;

public class ColumnSpec {
    public final String label;
    public final int width;

    public ColumnSpec(String label) {
        this(label, -1);
    }

    public ColumnSpec(String label, int width) {
        this.label = label;
        this.width = width;
    }
}
