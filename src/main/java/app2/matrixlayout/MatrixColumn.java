package app2.matrixlayout;

/**
 * A column of a matrix layout: its title and its width, relative to the other columns' widths.
 */
public class MatrixColumn {

    public final String title;

    public final double width;

    public MatrixColumn(String title, double width) {
        this.title = title;
        this.width = width;
    }
}
