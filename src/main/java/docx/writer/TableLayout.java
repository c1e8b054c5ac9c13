package docx.writer;

import v.export.DocxPackage;

/**
 * The column widths of a table in the document part that holds it; a table as wide as the space
 * it is written into shares that space out in proportion to the widths.
 */
public class TableLayout {
    private final DocxPackage part;
    private final double[] columnWidths;

    public TableLayout(DocxPackage part, double[] columnWidths) {
        this.part = part;
        this.columnWidths = columnWidths;
    }

    public DocxPackage getPart() {
        return part;
    }

    public double[] getColumnWidths() {
        return columnWidths;
    }

    /** The widths scaled so that together they take maxWidth; e.g. 1 and 3 in 400 give 100 and 300. */
    public double[] computeWidths(double maxWidth) {
        double total = 0;
        for (int i = 0; i < columnWidths.length; i++) {
            total += columnWidths[i];
        }
        double[] widths = new double[columnWidths.length];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = total > 0 ? columnWidths[i] * maxWidth / total : maxWidth / widths.length;
        }
        return widths;
    }
}
