package app.headerfooter;

import java.awt.print.PageFormat;

/**
 * How a print is laid out on paper: the page format, a grid of rows and columns of pages, the
 * scale ratio, whether the print is scaled by the ratio or fitted to the grid, and the direction
 * in which pages fill the grid.
 */
public class PageModel {
    /** Pages fill a row from left to right, then the next row. */
    public static final int LEFT_TO_RIGHT = 0;
    /** Pages fill a column from top to bottom, then the next column. */
    public static final int TOP_TO_BOTTOM = 1;

    private PageFormat pageFormat;
    private int rows = 1;
    private int columns = 1;
    private float ratio = 1f;
    private boolean ratioMode = true;
    private int flowDirection = LEFT_TO_RIGHT;

    public PageModel(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    public PageFormat getPageFormat() {
        return pageFormat;
    }

    public void setPageFormat(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /** The scale of the print, 1 for its natural size. */
    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** True when the print is scaled by the ratio, false when it is fitted to the grid of pages. */
    public boolean isRatioMode() {
        return ratioMode;
    }

    public void setRatioMode(boolean ratioMode) {
        this.ratioMode = ratioMode;
    }

    public int getFlowDirection() {
        return flowDirection;
    }

    public void setFlowDirection(int flowDirection) {
        this.flowDirection = flowDirection;
    }
}
