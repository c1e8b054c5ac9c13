package app.headerfooter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * The pages of one or more documents placed on sheets, a grid of rows by columns pages to a
 * sheet, one document after the other. The sheet's page format, grid and the direction in which
 * pages fill it come from the layout's page model; the documents' pages have the page format of
 * their own page model. As a printable it draws whole sheets.
 */
public class PageSet implements Printable {
    private final PageModel layout;
    private final PrintData[] documents;
    private final PageModel source;
    private int rows;
    private int columns;
    private int flowDirection;
    private int pageCount;

    public PageSet(PageModel layout, PrintData[] documents, PageModel source) {
        this.layout = layout;
        this.documents = documents == null ? new PrintData[0] : documents;
        this.source = source;
        rebuild();
    }

    /** Takes the grid, flow direction and page count again, after the layout or the documents changed. */
    public void rebuild() {
        rows = Math.max(1, layout.getRows());
        columns = Math.max(1, layout.getColumns());
        flowDirection = layout.getFlowDirection();
        pageCount = 0;
        for (int i = 0; i < documents.length; i++) {
            pageCount += documents[i].getPageCount();
        }
    }

    public int getRowCount() {
        return rows;
    }

    public int getColumnCount() {
        return columns;
    }

    /** The format of a sheet. */
    public PageFormat getPageFormat() {
        return layout.getPageFormat();
    }

    public int getSheetCount() {
        int cells = rows * columns;
        return (pageCount + cells - 1) / cells;
    }

    /** Draws every cell of the sheet. */
    public int print(Graphics g, PageFormat format, int sheet) throws PrinterException {
        if (sheet >= getSheetCount()) {
            return NO_SUCH_PAGE;
        }
        for (int cell = 0; cell < rows * columns; cell++) {
            printCell(g, format, sheet, cell);
        }
        return PAGE_EXISTS;
    }

    /**
     * Draws into its cell of the sheet the page that the cell holds, scaled to fit the cell;
     * false when no page falls there. Cells are counted along rows from the top left, or down the
     * columns when pages flow from top to bottom.
     */
    public boolean printCell(Graphics g, PageFormat format, int sheet, int cell) throws PrinterException {
        int page = sheet * rows * columns + cell;
        int document = 0;
        while (document < documents.length && page >= documents[document].getPageCount()) {
            page -= documents[document].getPageCount();
            document++;
        }
        if (document == documents.length) {
            return false;
        }
        int row;
        int column;
        if (flowDirection == PageModel.TOP_TO_BOTTOM) {
            column = cell / rows;
            row = cell % rows;
        } else {
            row = cell / columns;
            column = cell % columns;
        }
        double cellWidth = format.getImageableWidth() / columns;
        double cellHeight = format.getImageableHeight() / rows;
        PageFormat pageFormat = source.getPageFormat();
        double scale = Math.min(cellWidth / pageFormat.getWidth(), cellHeight / pageFormat.getHeight());
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.translate(format.getImageableX() + column * cellWidth, format.getImageableY() + row * cellHeight);
            g2.scale(scale, scale);
            g2.clipRect(0, 0, (int) Math.ceil(pageFormat.getWidth()), (int) Math.ceil(pageFormat.getHeight()));
            documents[document].getPrintable().print(g2, pageFormat, page);
        } finally {
            g2.dispose();
        }
        return true;
    }
}
